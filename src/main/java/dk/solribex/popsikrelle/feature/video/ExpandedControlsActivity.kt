/*
 * Shows and controls the media of the current cast session while the activity is started. onStart
 * takes the RemoteMediaClient of the current cast session, or finishes at once when there is none,
 * then registers a status listener and a progress listener. onStop removes both, so the views are
 * not updated while the activity is stopped. showStatus writes the title and the play/pause label
 * from the client. The seek bar follows progress ticks and sends a seek when the user lets go of
 * it.
 */
package dk.solribex.popsikrelle.feature.video

import android.os.Bundle
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import dk.solribex.popsikrelle.R

/**
 * The expanded controller of a cast session, named in CastOptionsProvider: the cast video's title,
 * its progress with seeking, play/pause, and the cast button whose dialog stops casting.
 */
class ExpandedControlsActivity : AppCompatActivity() {

    /**
     * Set in each onStart; while it is null, every call made through it is skipped by the safe
     * calls.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    private lateinit var title: TextView
    private lateinit var progress: SeekBar
    private lateinit var playPause: Button

    private val statusListener = object : RemoteMediaClient.Listener {
        override fun onStatusUpdated() = showStatus()
    }

    /**
     * Both values are milliseconds. For example, 30 s into a 90 s video gives max 90000 and
     * progress 30000.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progressMs, durationMs ->
        progress.max = durationMs.toInt()
        progress.progress = progressMs.toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expanded_controls)
        title = findViewById(R.id.expanded_title)
        progress = findViewById(R.id.expanded_progress)
        playPause = findViewById(R.id.expanded_play_pause)
        CastButtonFactory.setUpMediaRouteButton(this, findViewById<MediaRouteButton>(R.id.expanded_route_button))
        playPause.setOnClickListener {
            // Toggles based on the client's current state; with no client, neither call is made.
            if (remoteMediaClient?.isPlaying == true) remoteMediaClient?.pause() else remoteMediaClient?.play()
        }
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only the end of a touch sends a seek, so dragging does not send one for each step.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The bar holds milliseconds, as set by the progress listener, so its value is
                // sent directly as the seek position.
                seekBar?.progress?.toLong()?.let { remoteMediaClient?.seek(it) }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Without a session there is nothing to control
        remoteMediaClient = CastContext.getSharedInstance(this).sessionManager.currentCastSession?.remoteMediaClient
        // Returning here also keeps the listeners from being added.
        if (remoteMediaClient == null) {
            finish()
            return
        }
        remoteMediaClient?.addListener(statusListener)
        // Progress ticks arrive about every 1000 ms.
        remoteMediaClient?.addProgressListener(progressListener, 1000L)
        // Fills the views now rather than waiting for the first status update.
        showStatus()
    }

    override fun onStop() {
        super.onStop()
        // These match the registrations in onStart; if onStart finished early, the client is null
        // and nothing is removed.
        remoteMediaClient?.removeListener(statusListener)
        remoteMediaClient?.removeProgressListener(progressListener)
    }

    private fun showStatus() {
        // The title becomes empty when the client, its media info or the metadata is missing.
        title.text = remoteMediaClient?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)
        playPause.setText(if (remoteMediaClient?.isPlaying == true) R.string.expanded_pause else R.string.expanded_play)
    }
}

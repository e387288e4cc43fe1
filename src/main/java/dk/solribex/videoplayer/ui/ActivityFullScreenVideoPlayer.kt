/*
 * Shows the shared player full screen in landscape, driven by state held on VideoPlayerController.
 * onCreate wires the exit button, start overlay and inactivity overlay to the controller's flags
 * and live data. onResume hides the system bars, attaches the player to this screen's view and
 * listens for headphones being unplugged. The flags userExiting and shouldKillVideo record how the
 * screen is being left. exitFullscreen, called from onPause and on rotation to portrait, reads
 * those flags to decide whether to stop playback and whether inFullscreen stays set.
 */
package dk.solribex.videoplayer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.PlayerView
import dk.solribex.videoplayer.R
import dk.solribex.videoplayer.controller.VideoPlayerController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets up the VideoPlayer in fullscreen
 */
class ActivityFullScreenVideoPlayer : AppCompatActivity() {
    /**
     * Set by the exit button, back and portrait rotation; when true, exitFullscreen leaves
     * playback running and clears inFullscreen.
     */
    private var userExiting: Boolean = false
    /**
     * Cleared only by the exit button and back. Any other pause, such as pressing home, keeps the
     * value set in onResume, so playback stops.
     */
    private var shouldKillVideo: Boolean = true
    private val fullscreenFlags: Int =
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video_player)

        // Without the fullscreen flag the layout is shown, but no listeners or observers are
        // attached.
        if (!VideoPlayerController.inFullscreen) return

        findViewById<AppCompatImageButton>(R.id.exo_full_screen)?.visibility = View.GONE

        // Setting both flags before finish() means the onPause that follows clears inFullscreen
        // without stopping playback.
        findViewById<AppCompatImageButton>(R.id.exo_exit_full_screen)?.setOnClickListener {
            this.userExiting = true
            this.shouldKillVideo = false
            VideoPlayerController.userInteractionOccured()
            finish()
        }

        findViewById<ConstraintLayout>(R.id.exo_start_overlay).visibility =
            if (VideoPlayerController.startOverlayVisible) View.VISIBLE else View.GONE
        // The click listener is only attached if the overlay was visible when the screen was
        // created.
        if (VideoPlayerController.startOverlayVisible) {
            findViewById<ConstraintLayout>(R.id.exo_start_overlay).setOnClickListener {
                it.visibility = View.GONE
                VideoPlayerController.play()
                VideoPlayerController.userInteractionOccured()
                VideoPlayerController.startOverlayVisible = false
            }
        }
        VideoPlayerController.playerPlayingLive.observe(this, Observer {
            if (it) findViewById<ConstraintLayout>(R.id.exo_start_overlay).visibility =
                View.GONE
        })

        VideoPlayerController.configureControlView(findViewById(R.id.full_screen_video_player_view))
        // While inactive, the overlay is shown, the player's built-in controls are switched off
        // and the next popup is hidden.
        VideoPlayerController.inactivityOverlayVisible.observe(this, Observer { inactive ->
            findViewById<ConstraintLayout>(R.id.exo_inactivity_overlay)?.visibility =
                if (inactive) View.VISIBLE else View.GONE
            findViewById<PlayerView>(R.id.video_player_view_player)?.useController =
                !inactive
            if (inactive) {
                findViewById<ConstraintLayout>(R.id.exo_next_popup).visibility =
                    View.GONE
            }
        })
        findViewById<Button>(R.id.exo_inactivity_overlay_resume)
            ?.setOnClickListener {
                VideoPlayerController.userInteractionOccured()
            }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // In order to determine which orientation to lock onto, we check with a delay what rotation is now applied
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // After 2000 ms the lock is relaxed to USER if the controller says the device was
            // rotated into fullscreen. This lets a later turn to portrait reach
            // onConfigurationChanged and exit. Otherwise the screen stays locked to landscape.
            Handler().postDelayed({
                requestedOrientation = if (VideoPlayerController.rotatedIntoFullscreen) {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }, 2000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both flags are reset on each resume, so an earlier exit path does not carry over.
        shouldKillVideo = true
        userExiting = false
        if (VideoPlayerController.inFullscreen) {
            window.decorView.systemUiVisibility = fullscreenFlags
            // Closing either dialog reapplies the fullscreen flags.
            findViewById<VideoPlayerView>(R.id.full_screen_video_player_view).subtitleDialogDismissListener = {
                window.decorView.systemUiVisibility = fullscreenFlags
            }
            findViewById<VideoPlayerView>(R.id.full_screen_video_player_view).qualityDialogDismissListener = {
                window.decorView.systemUiVisibility = fullscreenFlags
            }
            // Running both calls in one coroutine keeps the order fixed: the player is prepared on
            // this view before the controller is brought to the foreground.
            lifecycleScope.launch(Dispatchers.Main) {
                VideoPlayerController.preparePlayer(
                    this@ActivityFullScreenVideoPlayer,
                    findViewById<VideoPlayerView>(R.id.full_screen_video_player_view).playerView
                )
                VideoPlayerController.goToForeground()
            }
        }

        // This is paired with the unregister in onPause, so the receiver is registered only while
        // the screen is resumed.
        registerReceiver(
            jackRemoveReciever,
            IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        )

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // With userExiting set, exitFullscreen keeps playback and sets inFullscreen to false. The
        // onPause call that follows then returns early at the inFullscreen check.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            userExiting = true
            exitFullscreen()
            finish()
        }
    }

    override fun onBackPressed() {
        this.shouldKillVideo = false
        this.userExiting = true
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        exitFullscreen()
        unregisterReceiver(jackRemoveReciever)
    }

    /**
     * Example: home pressed gives userExiting false and shouldKillVideo true, so playback stops,
     * the controller goes to background and inFullscreen stays true.
     */
    fun exitFullscreen() {
        if (!userExiting && shouldKillVideo) {
            VideoPlayerController.stop()
        }
        if (!VideoPlayerController.inFullscreen) return
        VideoPlayerController.goToBackground()
        VideoPlayerController.inFullscreen = !userExiting
    }

    /**
     * A single object, so onPause unregisters the same instance that onResume registered.
     */
    private object jackRemoveReciever : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                VideoPlayerController.stop()
            }
        }
    }

}

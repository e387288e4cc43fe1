/*
 * Ties the shared VideoPlayerController to the lifecycle of a fragment or activity: the
 * constructor registers the observer, and the annotated callbacks then run on resume, pause and
 * destroy. On resume, unless the controller is already fullscreen, it finds the player views in
 * the activity or the fragment's view and prepares the player. It also connects the fullscreen
 * button, the start overlay and the inactivity overlay to the controller's LiveData. On pause it
 * sends the player to the background, drops the noisy-audio receiver and restores the orientation;
 * on destroy it releases the player unless fullscreen. Entry into fullscreen is guarded so it
 * happens at most once per resume.
 */
package dk.solribex.videoplayer.controller

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.PlayerView
import dk.solribex.videoplayer.R
import dk.solribex.videoplayer.controller.VideoPlayerController.goToBackground
import dk.solribex.videoplayer.controller.VideoPlayerController.goToForeground
import dk.solribex.videoplayer.controller.VideoPlayerController.inFullscreen
import dk.solribex.videoplayer.controller.VideoPlayerController.play
import dk.solribex.videoplayer.controller.VideoPlayerController.player
import dk.solribex.videoplayer.controller.VideoPlayerController.playerPlayingLive
import dk.solribex.videoplayer.controller.VideoPlayerController.preparePlayer
import dk.solribex.videoplayer.controller.VideoPlayerController.releaseVideoPlayer
import dk.solribex.videoplayer.controller.VideoPlayerController.resetAppOrientation
import dk.solribex.videoplayer.controller.VideoPlayerController.startOverlayVisible
import dk.solribex.videoplayer.controller.VideoPlayerController.userInteractionOccured
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * VideoPlayerObserver is used to alert the VideoPlayerController of lifeCylce when using
 * in a Fragment or Activity
 */
class VideoPlayerObserver<T>(private val owner:T, private val context: Context, private val activity: Activity): LifecycleObserver
where T: LifecycleOwner {

    private var changingRotation = false
    private val handler = Handler()
    // Set on each non-fullscreen resume and cleared by goFullScreen, so a button tap and a
    // rotation after the same resume enter fullscreen only once.
    private var canEnterFullscreen = true
    // The observers of the last resume, taken off before the next resume adds its own
    private var playingObserver: Observer<Boolean>? = null
    private var inactivityObserver: Observer<Boolean>? = null

    private val runnableChangeScreenOrientation = Runnable {
        // Let the user's rotation setting drive the screen orientation again

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
    // Registering here makes the annotated methods below receive events as soon as the observer is
    // built; an owner that is already resumed gets the missed events replayed, ON_RESUME included.
    init {
        owner.lifecycle.addObserver(this)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resume() {
        // While fullscreen, the views and observers from the last resume are left as they are;
        // only the noisy-audio receiver is registered again.
        if (!inFullscreen) {
            canEnterFullscreen = true
            // Each view is looked up in the activity first, then in the fragment's view; if the
            // activity lacks the view and the owner is not a Fragment, the cast throws.
            val fullScreenButton = activity.findViewById<AppCompatImageButton>(R.id.exo_full_screen) ?:
            (owner as Fragment).view!!.findViewById<AppCompatImageButton>(R.id.exo_full_screen)
            val fullScreenExitButton = activity.findViewById<AppCompatImageButton>(R.id.exo_exit_full_screen) ?:
            (owner as Fragment).view!!.findViewById<AppCompatImageButton>(R.id.exo_exit_full_screen)
            fullScreenExitButton.visibility = View.GONE
            // Taps while the player is not playing are ignored, so fullscreen is only entered
            // during playback.
            fullScreenButton.setOnClickListener {
                if (player.isPlaying) {
                    goFullScreen(false)
                }
            }

            val playerView = activity.findViewById<PlayerView>(R.id.video_player_view_player) ?:
            (owner as Fragment).view!!.findViewById<PlayerView>(R.id.video_player_view_player)

            // Launched in the owner's lifecycleScope, so preparation is cancelled if the owner is
            // destroyed before it runs.
            owner.lifecycleScope.launch(Dispatchers.Main){
                preparePlayer(activity, playerView)
                goToForeground()
            }

            val startOverlay = activity.findViewById<ConstraintLayout>(R.id.exo_start_overlay) ?:
            (owner as Fragment).view!!.findViewById<ConstraintLayout>(R.id.exo_start_overlay)

            startOverlay.visibility = if (VideoPlayerController.startOverlayVisible) View.VISIBLE else View.GONE
            // The click listener is only attached when the overlay is shown; a tap hides it,
            // starts playback, clears the shared flag and records user activity.
            if (startOverlayVisible) {
                startOverlay.setOnClickListener {
                    startOverlay.visibility = View.GONE
                    play()
                    startOverlayVisible = false
                    userInteractionOccured()
                }
            }

            // Removing the observer from the previous resume keeps repeated resumes from stacking
            // callbacks on the same LiveData.
            playingObserver?.let { playerPlayingLive.removeObserver(it) }
            // Once playback starts by any route, the start overlay is hidden and the shared flag
            // cleared, so later resumes keep it hidden.
            playerPlayingLive.observe(owner, Observer<Boolean> {
                when (it) {
                    true -> {
                        startOverlay.visibility = View.GONE
                        startOverlayVisible = false
                    }
                    false -> {
                        // Player is not playing, do nothing
                    }
                }
            }.also { playingObserver = it })

            // These two lookups use safe calls, so a layout without an inactivity overlay or its
            // resume button skips that part.
            val userInactivityOverlay = activity.findViewById<ConstraintLayout>(R.id.exo_inactivity_overlay) ?:
            (owner as Fragment).view?.findViewById<ConstraintLayout>(R.id.exo_inactivity_overlay)
            val userInactivityOverlayResume = activity.findViewById<Button>(R.id.exo_inactivity_overlay_resume) ?:
            (owner as Fragment).view?.findViewById<Button>(R.id.exo_inactivity_overlay_resume)

            userInactivityOverlayResume?.setOnClickListener{
                userInteractionOccured()
            }

            inactivityObserver?.let { VideoPlayerController.inactivityOverlayVisible.removeObserver(it) }
            VideoPlayerController.inactivityOverlayVisible.observe(owner, Observer<Boolean> {
                userInactivityOverlay?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Player controls are turned off while the inactivity overlay is up, and the
                // next-video popup is hidden beneath it.
                playerView.useController = !it
                if(it){
                    val popup = activity.findViewById<ConstraintLayout>(R.id.exo_next_popup) ?:
                    (owner as Fragment).view!!.findViewById<ConstraintLayout>(R.id.exo_next_popup)

                    popup.visibility = View.GONE
                }
                else {
                    // User interacted, do nothing yet.
                }
            }.also { inactivityObserver = it })
            // Forces portrait now and hands orientation back to the user's setting 2000 ms later;
            // pause cancels this pending handoff.
            if (!VideoPlayerController.config.disableRotation) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                handler.postDelayed(runnableChangeScreenOrientation, 2000)
            }
            VideoPlayerController.configureControlView(playerView)
        }
        // Registered on every resume, fullscreen ones included, and unregistered on each pause.
        activity.registerReceiver(jackRemoveReciever, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pause() {
        goToBackground()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is only logged.
        try {
            activity.unregisterReceiver(jackRemoveReciever)
        } catch (ex: IllegalArgumentException) {
            Log.e(javaClass.simpleName, "Could not unregister receiver", ex)
        }
        // While fullscreen, orientation is left alone and the pending handoff to the user's
        // orientation setting is kept.
        if (!inFullscreen) {
            resetAppOrientation(activity)
            handler.removeCallbacks(runnableChangeScreenOrientation)
        }
    }

    // A fullscreen player is not released when this owner is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stop() {
        if (!inFullscreen) {
            releaseVideoPlayer()
        }
    }

    // Only a switch to landscape enters fullscreen, with true marking the entry as driven by
    // rotation; other orientations change nothing here.
    fun handleConfigurationChange(newConfig: Configuration) {
        changingRotation = true
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> goFullScreen(true)
        }
    }

    private fun goFullScreen(rotatedIntoFullScreen: Boolean) {
        if (canEnterFullscreen) {
            VideoPlayerController.goFullScreen(context, rotatedIntoFullScreen)
            canEnterFullscreen = false
        }
    }

    // A single object, so the instance registered on resume is the same one unregistered on pause;
    // when audio output becomes noisy, such as when headphones are unplugged, playback stops.
    private object jackRemoveReciever : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                VideoPlayerController.stop()
            }
        }
    }
}

/*
 * A base activity that sets up the video player through setupVideoPlayerWithLifecycle in onCreate.
 * It passes each configuration change to the observer that call returns.
 */
package dk.solribex.videoplayer.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import dk.solribex.videoplayer.Exstentions.setupVideoPlayerWithLifecycle
import dk.solribex.videoplayer.controller.VideoPlayerObserver

/**
 * This class provides an activity for the videoPlayerView.
 */
open class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var observer: VideoPlayerObserver<FragmentActivity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observer = setupVideoPlayerWithLifecycle()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // observer is lateinit, so this relies on onCreate having run first.
        observer.handleConfigurationChange(newConfig)
    }
}

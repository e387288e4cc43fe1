/*
 * A base fragment that sets up the video player through setupVideoPlayerWithLifecycle in onCreate.
 * It passes configuration changes to the observer that call returns.
 */
package dk.solribex.videoplayer.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import dk.solribex.videoplayer.Exstentions.setupVideoPlayerWithLifecycle
import dk.solribex.videoplayer.controller.VideoPlayerObserver

/**
 * This class provides an fragment for the videoPlayerView.
 */
open class VideoPlayerFragment : Fragment() {
    private lateinit var observer: VideoPlayerObserver<Fragment>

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

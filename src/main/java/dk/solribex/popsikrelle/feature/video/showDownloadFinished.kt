/*
 * Shows download progress on the player's bar and, at 100, swaps the bar for a bouncing finished
 * icon after a pause.
 */
package dk.solribex.popsikrelle.feature.video

import android.view.View
import android.view.animation.Animation

import kotlinx.coroutines.delay

suspend fun VideoPlayerFragment.showDownloadFinished(progress: Int, buttonBounceAnimation: Animation) {

    dataBinding.progressBar.visibility = View.VISIBLE
    dataBinding.progressBar.progress = progress

    // Only exactly 100 triggers the finish; any other value just updates the bar.
    when (progress) {
        100 -> {
            delay(1000) // Delay showing success icon for a second
            dataBinding.progressBar.visibility = View.GONE
            dataBinding.downloadFinished.visibility = View.VISIBLE
            dataBinding.downloadFinished.startAnimation(buttonBounceAnimation)
        }
    }
}

/*
 * Switches the volume view between VISIBLE and GONE. An INVISIBLE view counts as hidden and
 * becomes VISIBLE.
 */
package dk.solribex.popsikrelle.feature.video

import android.view.View

class VolumeToggle(private val fragment: VideoPlayerFragment) {

    fun execute() {
        if (fragment.dataBinding.volume.visibility == View.VISIBLE) fragment.dataBinding.volume.visibility =
            View.GONE
        else fragment.dataBinding.volume.visibility = View.VISIBLE
    }
}

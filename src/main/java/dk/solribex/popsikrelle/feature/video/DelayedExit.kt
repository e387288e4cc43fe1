/*
 * Waits 200 ms, then either reloads the playlist for the current video's id and clears the
 * fragment's playlist flag, or pops back to the home destination.
 */
package dk.solribex.popsikrelle.feature.video

import androidx.navigation.fragment.findNavController

import dk.solribex.popsikrelle.R

import kotlinx.coroutines.delay

class DelayedExit(private val fragment: VideoPlayerFragment) {

    suspend fun execute() {
        delay(200)
        if (fragment.playingPlaylist) {
            fragment.viewModel.getPlayList(fragment.viewModel.currentVideo.value?.id)
            fragment.playingPlaylist = false
        } else
            fragment.findNavController().popBackStack(R.id.homeFragment, false)
    }
}

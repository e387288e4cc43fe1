/*
 * Steps back through the fragment's history of videos. Online, it drops the newest entry of
 * previousVideos, plays the one before it on the cast receiver or locally, posts it as the current
 * video, and re-adds the first listed video's URL to the player. Offline, it hands the current
 * video to administerPlaylist with "previous".
 */
package dk.solribex.popsikrelle.feature.video

class PreviousVideo(private val fragment: VideoPlayerFragment) {

    fun execute() {
        with(fragment) {
            if (isOnline) {
                // Needs two entries: with [A, B], B is removed and A plays. With only one entry
                // nothing happens, so last() is never called on an empty list.
                if (viewModel.previousVideos.size > 1) {
                    viewModel.previousVideos.removeLast()
                    val previousVideo = viewModel.previousVideos.last()
                    if (isCasting.value == true) {
                        viewModel.videoPlaybackStarted(previousVideo.id)
                        prepareCast(
                            previousVideo,
                            loadNewPlaylist = false
                        )
                    } else playOnlineVideo(previousVideo, false, loadNewPlaylist = false)
                    viewModel.currentVideo.postValue(viewModel.previousVideos.last())
                    viewModel.videoList.value?.first()?.onlineUrl?.let {
                        videoPlayerController.addVideoToPlaylistFromDirectLink(
                            requireContext(),
                            it
                        )
                    }
                }
            } else viewModel.currentVideo.value?.let { viewModel.administerPlaylist(it, "previous") }
        }
    }
}

package dk.solribex.popsikrelle.feature.video

fun VideoPlayerFragment.advancePlayback() {
    // A null or empty list skips playback here.
    val firstNextVideo = viewModel.videoList.value?.firstOrNull() // Get the first video in the list

    if (isOnline)
        // The first else belongs to this playingPlaylist check; the second belongs to isOnline.
        if (playingPlaylist)
            firstNextVideo?.let {
                /* If we are casting advance playlist on cast device, otherwise
                   start the next video here */
                if (isCasting.value == true) {
                    prepareCast(it, playingPlaylist = true)
                } else {
                    playOnlineVideo(it, loadNewPlaylist = false)
                }

            }
        else
            firstNextVideo?.let {
                /* If we are casting advance playlist on cast device, otherwise
                   start the next video here */
                if (isCasting.value == true) {
                    prepareCast(it)
                } else {
                    playOnlineVideo(it)
                }
            }
    else
        viewModel.currentVideo.value?.let {
            viewModel.administerPlaylist(playingNow = it, type = "next")
        }
}

package dk.solribex.popsikrelle.feature.video

import android.widget.Toast

import java.io.IOException

class OfflineDownload(private val fragment: VideoPlayerFragment) {

    suspend fun execute() {
        with(fragment) {
            val video = viewModel.currentVideo.value
            // File name derived from the title with Danish letters and spaces replaced
            val filename = video?.title?.replace("æ", "ae")?.replace("ø", "oe")
                ?.replace("å", "aa")?.replace(" ","_")
            // With no current video every string is empty, and premium defaults to true.
            // A failed download is told, and the screen goes on.
            try {
                viewModel.downloadFile(
                    video?.offlineUrl ?: "",
                    video?.id ?: "",
                    video?.previewImageUrl ?: "",
                    filename ?: "",
                    video?.premium ?: true,
                    requireContext()
                )
            } catch (e: IOException) {
                Toast.makeText(requireContext(), "Videoen kunne ikke downloades", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

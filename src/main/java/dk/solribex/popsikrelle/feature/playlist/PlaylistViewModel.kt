/*
 * Fetches playlists from VideoRepository and publishes them as ModelPlaylist entries through
 * LiveData for the playlist screen.
 */
package dk.solribex.popsikrelle.feature.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.solribex.popsikrelle.models.Playlist
import dk.solribex.popsikrelle.service.firebase.VideoRepository
import kotlinx.coroutines.launch

class PlaylistViewModel(
    private val videoRepository: VideoRepository
) : ViewModel() {
    val playlists = MutableLiveData<List<ModelPlaylist?>>()

    fun loadPlaylists() {
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val list = videoRepository.getPlaylists()
            getHoursFromDuration(list)
        }
    }

    // Splits each duration (in seconds) into hours and minutes; zero values become null
    private fun getHoursFromDuration(list: List<Playlist?>) {
        // postValue works off the main thread. The mapped list keeps the input's length and order,
        // and null entries stay null.
        playlists.postValue(list.map {
            val hours = it?.duration?.div(3600)
            // For 5430 seconds, hours = 1 and minutes = 1830 / 60 = 30. For 3000 seconds, hours =
            // 0 (shown as null) and minutes = 50.
            val minutes = it?.duration?.rem(3600)?.div(60)
            val h = if (hours == 0) null else hours
            val m = if (minutes == 0) null else minutes
            it?.let { it1 ->
                ModelPlaylist(
                    it1.id,
                    it1.name,
                    it1.numberOfVideos,
                    h,
                    m
                )
            }
        })
    }
}

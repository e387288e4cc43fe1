package dk.solribex.popsikrelle.feature.playlist

/**
 * One row of the playlists screen, built by PlaylistViewModel from a Playlist. hours and minutes
 * are the duration split into whole hours and the minutes left over; a zero part is null.
 */
data class ModelPlaylist(
    val id: String,
    val title: String,
    val videos: Int,
    val hours: Int?,
    val minutes: Int?
)

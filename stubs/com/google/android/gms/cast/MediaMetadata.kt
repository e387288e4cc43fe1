// Stand-in for com.google.android.gms.cast.MediaMetadata of play-services-cast (the cast framework can't run here): typed text fields of loaded media.
package com.google.android.gms.cast

class MediaMetadata(mediaType: Int) {
    private val strings = HashMap<String, String>()

    fun putString(key: String, value: String) {
        strings[key] = value
    }

    fun getString(key: String): String? = strings[key]

    companion object {
        const val MEDIA_TYPE_MOVIE = 1
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
    }
}

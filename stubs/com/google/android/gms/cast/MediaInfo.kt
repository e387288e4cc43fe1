// Stand-in for com.google.android.gms.cast.MediaInfo of play-services-cast (the cast framework can't run here): the media a sender loads on a receiver.
package com.google.android.gms.cast

class MediaInfo private constructor(val contentId: String, val metadata: MediaMetadata?) {
    class Builder(private val contentId: String) {
        private var metadata: MediaMetadata? = null

        fun setStreamType(streamType: Int) = this
        fun setContentType(contentType: String) = this
        fun setMetadata(metadata: MediaMetadata) = apply { this.metadata = metadata }
        fun build() = MediaInfo(contentId, metadata)
    }

    companion object {
        const val STREAM_TYPE_BUFFERED = 1
    }
}

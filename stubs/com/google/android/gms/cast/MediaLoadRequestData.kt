// Stand-in for com.google.android.gms.cast.MediaLoadRequestData of play-services-cast (the cast framework can't run here): what to load on the receiver and where to start.
package com.google.android.gms.cast

class MediaLoadRequestData private constructor(val mediaInfo: MediaInfo?, val currentTime: Long) {
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var currentTime = 0L

        fun setMediaInfo(mediaInfo: MediaInfo) = apply { this.mediaInfo = mediaInfo }
        /** Start position in milliseconds. */
        fun setCurrentTime(currentTime: Long) = apply { this.currentTime = currentTime }
        fun build() = MediaLoadRequestData(mediaInfo, currentTime)
    }
}

// Stand-in for com.google.android.gms.cast.framework.media.NotificationOptions of play-services-cast-framework (needs Google Play services, can't run here): the casting notification's options, which no stand-in shows.
package com.google.android.gms.cast.framework.media

class NotificationOptions private constructor() {
    class Builder {
        fun setActions(actions: List<String>, compatActionIndices: IntArray) = this

        fun setSkipStepMs(skipStepMs: Long) = this

        fun setTargetActivityClassName(className: String) = this

        fun build() = NotificationOptions()
    }
}

// Stand-in for com.google.android.gms.cast.framework.media.NotificationOptions of play-services-cast-framework (needs Google Play services, can't run here): the actions of the casting notification and the activity it opens.
package com.google.android.gms.cast.framework.media

class NotificationOptions private constructor(
    val actions: List<String>,
    val compatActionIndices: IntArray,
    val skipStepMs: Long,
    val targetActivityClassName: String?
) {
    class Builder {
        private var actions: List<String> = emptyList()
        private var compatActionIndices = IntArray(0)
        private var skipStepMs = 0L
        private var targetActivityClassName: String? = null

        /** [compatActionIndices] point into [actions]: the ones the compact notification shows. */
        fun setActions(actions: List<String>, compatActionIndices: IntArray) = apply {
            this.actions = actions
            this.compatActionIndices = compatActionIndices
        }

        fun setSkipStepMs(skipStepMs: Long) = apply { this.skipStepMs = skipStepMs }

        fun setTargetActivityClassName(className: String) = apply { targetActivityClassName = className }

        fun build() = NotificationOptions(actions, compatActionIndices, skipStepMs, targetActivityClassName)
    }
}

// Stand-in for com.google.android.gms.cast.framework.media.CastMediaOptions of play-services-cast-framework (needs Google Play services, can't run here): the media notification and the expanded controller activity of the cast options.
package com.google.android.gms.cast.framework.media

class CastMediaOptions private constructor(
    val notificationOptions: NotificationOptions?,
    val expandedControllerActivityClassName: String?
) {
    class Builder {
        private var notificationOptions: NotificationOptions? = null
        private var expandedControllerActivityClassName: String? = null

        fun setNotificationOptions(notificationOptions: NotificationOptions) =
            apply { this.notificationOptions = notificationOptions }

        fun setExpandedControllerActivityClassName(className: String) =
            apply { expandedControllerActivityClassName = className }

        fun build() = CastMediaOptions(notificationOptions, expandedControllerActivityClassName)
    }
}

// Stand-in for com.google.android.gms.cast.framework.media.CastMediaOptions of play-services-cast-framework (needs Google Play services, can't run here): the media options of the cast options, which no stand-in reads.
package com.google.android.gms.cast.framework.media

class CastMediaOptions private constructor() {
    class Builder {
        fun setNotificationOptions(notificationOptions: NotificationOptions) = this

        fun setExpandedControllerActivityClassName(className: String) = this

        fun build() = CastMediaOptions()
    }
}

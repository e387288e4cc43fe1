// Stand-in for com.google.android.gms.cast.framework.CastOptions of play-services-cast-framework (needs Google Play services, can't run here): which receiver application to cast to, and the media options.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptions private constructor(
    val receiverApplicationId: String,
    val castMediaOptions: CastMediaOptions?
) {
    class Builder {
        private var receiverApplicationId = ""
        private var castMediaOptions: CastMediaOptions? = null

        fun setReceiverApplicationId(receiverApplicationId: String) =
            apply { this.receiverApplicationId = receiverApplicationId }

        fun setCastMediaOptions(castMediaOptions: CastMediaOptions) =
            apply { this.castMediaOptions = castMediaOptions }

        fun build() = CastOptions(receiverApplicationId, castMediaOptions)
    }
}

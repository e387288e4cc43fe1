// Stand-in for com.google.android.gms.cast.framework.CastOptions of play-services-cast-framework (needs Google Play services, can't run here): which receiver application to cast to.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptions private constructor(val receiverApplicationId: String) {
    class Builder {
        private var receiverApplicationId = ""

        fun setReceiverApplicationId(receiverApplicationId: String) =
            apply { this.receiverApplicationId = receiverApplicationId }

        fun setCastMediaOptions(castMediaOptions: CastMediaOptions) = this

        fun build() = CastOptions(receiverApplicationId)
    }
}

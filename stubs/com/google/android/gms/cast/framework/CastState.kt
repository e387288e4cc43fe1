// Stand-in for com.google.android.gms.cast.framework.CastState of play-services-cast-framework (needs Google Play services, can't run here): the cast states CastContext reports.
package com.google.android.gms.cast.framework

class CastState {
    companion object {
        const val NO_DEVICES_AVAILABLE = 1
        const val NOT_CONNECTED = 2
        const val CONNECTED = 4
    }
}

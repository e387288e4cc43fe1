// Stand-in cast device (no cast device or Google Play services can be had here): a media route provider with one route, the stand-in receiver, which runs the receiver application of the cast options. It is off by default, so no cast device is around; switched on, the route shows in the route dialog, and selecting it starts a cast session whose RemoteMediaClient plays on this receiver.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.IntentFilter
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class StandInReceiver internal constructor(context: Context, private val selector: MediaRouteSelector) :
    MediaRouteProvider(context) {

    /** Makes the receiver's route known to the media router (it arrives after the main looper ran). */
    fun switchOn() {
        val controlFilter = IntentFilter()
        selector.controlCategories.forEach { controlFilter.addCategory(it) }
        descriptor = MediaRouteProviderDescriptor.Builder()
            .addRoute(
                MediaRouteDescriptor.Builder(ROUTE_ID, NAME)
                    .addControlFilter(controlFilter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                    .build()
            )
            .build()
    }

    /** Selects the receiver's route, as a tap on it in the route dialog does. */
    fun connect() {
        MediaRouter.getInstance(context).routes.single { it.providerInstance === this }.select()
    }

    override fun onCreateRouteController(routeId: String): RouteController = object : RouteController() {}

    companion object {
        const val ROUTE_ID = "stand-in-receiver"
        const val NAME = "Stand-in receiver"
    }
}

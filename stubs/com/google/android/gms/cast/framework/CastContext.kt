// Stand-in for com.google.android.gms.cast.framework.CastContext of play-services-cast-framework (needs Google Play services, can't run here): reads the options from the OptionsProvider the manifest names, finds cast devices through the androidx media router (here only the stand-in receiver, off by default) and holds the session manager.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class CastContext private constructor(context: Context) {
    private val appContext: Context = context.applicationContext
    private val router = MediaRouter.getInstance(appContext)

    val castOptions: CastOptions = (Class.forName(
        appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
            .metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY)!!
    ).newInstance() as OptionsProvider).getCastOptions(appContext)

    /** Selects the routes of devices that can run the receiver application of the options. */
    val mergedSelector: MediaRouteSelector = MediaRouteSelector.Builder()
        .addControlCategory("$CATEGORY_CAST/${castOptions.receiverApplicationId}")
        .build()

    val sessionManager = SessionManager(appContext, router)

    val standInReceiver = StandInReceiver(appContext, mergedSelector)

    val castState: Int
        get() = when {
            sessionManager.currentCastSession != null -> CastState.CONNECTED
            router.isRouteAvailable(mergedSelector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE) ->
                CastState.NOT_CONNECTED
            else -> CastState.NO_DEVICES_AVAILABLE
        }

    init {
        router.addProvider(standInReceiver)
        router.addCallback(mergedSelector, sessionManager.routeCallback)
    }


    companion object {
        private const val OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
        private const val CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST"
        private var instance: CastContext? = null

        /**
         * One context per application. A new application (as in each test) gets a new one; the
         * former one's receiver stops.
         */
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext {
            instance?.let { if (it.appContext === context.applicationContext) return it }
            instance?.sessionManager?.release()
            return CastContext(context).also { instance = it }
        }

        /** The context made by getSharedInstance(Context), or null before that. */
        @JvmStatic
        fun getSharedInstance(): CastContext? = instance
    }
}

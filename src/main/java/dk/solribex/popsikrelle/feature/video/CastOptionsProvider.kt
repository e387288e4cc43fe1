/*
 * Supplies the Cast framework's configuration. This covers a media notification with rewind,
 * play/pause, forward and stop actions, and the expanded controls and notification taps routed to
 * ExpandedControlsActivity. It also sets the receiver application id. The framework calls
 * getCastOptions, and no extra session providers are registered.
 */
package dk.solribex.popsikrelle.feature.video

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val notificationActions = ArrayList<String>()
        notificationActions.add(MediaIntentReceiver.ACTION_REWIND)
        notificationActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        notificationActions.add(MediaIntentReceiver.ACTION_FORWARD)
        notificationActions.add(MediaIntentReceiver.ACTION_STOP_CASTING)
        val notificationOptions = NotificationOptions.Builder()
            .setActions(
                notificationActions,
                intArrayOf(1, 3))
            .setSkipStepMs(30000L)
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name).build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null means only the default Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }

    companion object {
        // Cast message namespace (custom namespace)
        const val CUSTOM_NAMESPACE = "urn:x-cast:custom_namespace"
    }
}

// Stand-in for com.google.android.gms.cast.framework.SessionManager of play-services-cast-framework (needs Google Play services, can't run here): starts a cast session when a cast device's route is selected in the media router, ends it when the route is left or endCurrentSession is called, and tells the listeners.
package com.google.android.gms.cast.framework

import android.content.Context
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.UUID

class SessionManager internal constructor(private val context: Context, private val router: MediaRouter) {
    private val listeners = LinkedHashMap<SessionManagerListener<*>, Class<*>>()

    var currentCastSession: CastSession? = null
        private set

    val currentSession: Session?
        get() = currentCastSession

    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners[listener] = sessionClass
    }

    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners.remove(listener)
    }

    /**
     * Ends the session and leaves the device's route. No sender can come back to the stand-in
     * receiver, so it stops playing whether or not [stopCasting] asks for it.
     */
    fun endCurrentSession(stopCasting: Boolean) {
        endSession()
        if (router.selectedRoute.providerInstance is StandInReceiver) {
            router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        }
    }

    private fun endSession() {
        val session = currentCastSession ?: return
        notify(session) { it.onSessionEnding(session) }
        currentCastSession = null
        session.remoteMediaClient.release()
        notify(session) { it.onSessionEnded(session, 0) }
    }

    internal fun release() {
        currentCastSession?.remoteMediaClient?.release()
        currentCastSession = null
    }

    /** Registered with the media router for the cast devices' routes. */
    internal val routeCallback = object : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            endSession()
            val session = CastSession(UUID.randomUUID().toString(), RemoteMediaClient(context))
            notify(session) { it.onSessionStarting(session) }
            currentCastSession = session
            notify(session) { it.onSessionStarted(session, session.sessionId) }
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            endSession()
        }
    }

    /** Calls each listener registered for the session's class; a listener may remove itself. */
    @Suppress("UNCHECKED_CAST")
    private fun notify(session: Session, event: (SessionManagerListener<Session>) -> Unit) {
        listeners.entries.toList()
            .filter { it.value.isInstance(session) }
            .forEach { event(it.key as SessionManagerListener<Session>) }
    }
}

// Stand-in for com.google.android.gms.cast.framework.media.MediaIntentReceiver of play-services-cast-framework (needs Google Play services, can't run here): the names of the casting notification's actions.
package com.google.android.gms.cast.framework.media

class MediaIntentReceiver {
    companion object {
        const val ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
        const val ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING"
        const val ACTION_REWIND = "com.google.android.gms.cast.framework.action.REWIND"
        const val ACTION_FORWARD = "com.google.android.gms.cast.framework.action.FORWARD"
    }
}

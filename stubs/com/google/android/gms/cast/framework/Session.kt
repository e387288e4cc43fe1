// Stand-in for com.google.android.gms.cast.framework.Session of play-services-cast-framework (needs Google Play services, can't run here): a connection to a receiver.
package com.google.android.gms.cast.framework

abstract class Session internal constructor(val sessionId: String)

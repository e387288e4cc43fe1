// Stand-in for com.google.android.gms.cast.framework.CastSession of play-services-cast-framework (needs Google Play services, can't run here): a session on the stand-in receiver and its media client.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastSession internal constructor(sessionId: String, val remoteMediaClient: RemoteMediaClient) :
    Session(sessionId)

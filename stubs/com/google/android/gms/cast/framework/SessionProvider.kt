// Stand-in for com.google.android.gms.cast.framework.SessionProvider of play-services-cast-framework (needs Google Play services, can't run here): only the type is used, for extra session kinds an OptionsProvider may add.
package com.google.android.gms.cast.framework

abstract class SessionProvider

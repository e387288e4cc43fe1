// Stand-in for com.google.android.gms.cast.framework.OptionsProvider of play-services-cast-framework (needs Google Play services, can't run here): the app class the manifest names, which gives the cast options.
package com.google.android.gms.cast.framework

import android.content.Context

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions

    /** Session providers besides the cast one; null for none. */
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}

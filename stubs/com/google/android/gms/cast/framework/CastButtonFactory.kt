// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory of play-services-cast-framework (needs Google Play services, can't run here): points androidx media route buttons at the cast devices' routes.
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton

object CastButtonFactory {
    /** The menu item must carry a MediaRouteActionProvider. */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem {
        val item = menu.findItem(menuResourceId)
        (MenuItemCompat.getActionProvider(item) as MediaRouteActionProvider).routeSelector =
            CastContext.getSharedInstance(context).mergedSelector
        return item
    }

    @JvmStatic
    fun setUpMediaRouteButton(context: Context, mediaRouteButton: MediaRouteButton) {
        mediaRouteButton.routeSelector = CastContext.getSharedInstance(context).mergedSelector
    }
}

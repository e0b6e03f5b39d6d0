/*
 * Builds the discover screen deep links through the UriRouter it delegates to. Both entry points
 * share one path and pass their result through withClearHistory.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.HomeRoutes
import net.jalvivia.android.routing.withClearHistory

/**
 * Implements [HomeRoutes] with the deep links to the discover screen
 */
class DiscoverRouter(
    private val base: UriRouter
) : HomeRoutes, UriRouter by base {

    override fun homeLanding(): Intent =
        buildLink("/discover").withClearHistory()

    override fun home(layer: String?, source: String?): Intent =
        buildLink("/discover") {
            // Optional parameters are appended only when non-null, so home("map", null) yields
            // /discover?layer=map.
            if (layer != null) {
                appendQueryParameter("layer", layer)
            }
            if (source != null) {
                appendQueryParameter("source", source)
            }
        }.withClearHistory()
}

/*
 * Registers the "/blocked-profiles" route for BlockedProfilesFragment, drawn over the app
 * decoration, with every other setting left at its default.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesFragment
import net.jalvivia.android.app.home.DecorationMode.OVER_APP_DECORATION

fun HostRouter.registerBlockedProfilesRoutes() {
    addTypedRoute("/blocked-profiles", BlockedProfilesFragment::class) {
        applyConfiguration(
            DefaultRouteConfiguration(
                display = OVER_APP_DECORATION
            )
        )
        // Set on the builder directly, because the configuration passed above keeps its empty
        // default tag.
        tag = "blocked-profiles"
    }
}

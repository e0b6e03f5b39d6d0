/*
 * Registers a single "/venus" route to VenusFragment, tagged "venus". Its default configuration
 * draws it over app decoration, and it uses the BACK detach transition.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.venus.VenusFragment

fun HostRouter.registerVenusRoute() {
    val defaultRouteConfiguration = DefaultRouteConfiguration(
        display = DecorationMode.OVER_APP_DECORATION,
    )

    addTypedRoute(
        "/venus",
        VenusFragment::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setTransition(DetachMode.BACK)
        setTag("venus")
    }
}

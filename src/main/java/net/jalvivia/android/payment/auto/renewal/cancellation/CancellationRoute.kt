/*
 * Registers CancellationFragment under "/cancellation", with scope OVER_APP_DECORATION and tag
 * "cancellation".
 */
package net.jalvivia.android.payment.auto.renewal.cancellation

import net.jalvivia.android.app.home.DecorationMode
import net.jalvivia.android.app.home.DefaultRouteConfiguration
import net.jalvivia.android.app.home.HostRouter

fun HostRouter.installRoute() {
    // A new default configuration is made on each call and applied inside the route block.
    val configuration = DefaultRouteConfiguration()
    addTypedRoute("/cancellation", CancellationFragment::class) {
        applyConfiguration(configuration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("cancellation")
    }
}

/*
 * Builds the /licenses link with no parameters, as the subscription route group.
 */
package net.jalvivia.android.app.routing

import net.jalvivia.android.routing.SubscriptionRoutes

internal class LicensesRouter(base: UriRouter) : SubscriptionRoutes, UriRouter by base {

    override fun licenses() = buildLink("/licenses")
}

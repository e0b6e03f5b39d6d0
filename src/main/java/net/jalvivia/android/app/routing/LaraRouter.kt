/*
 * Builds the /lara onboarding link, copies the caller's parameters into its query, then passes the
 * link through withClearHistory.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.OnboardingRoutes
import net.jalvivia.android.routing.withClearHistory

internal class LaraRouter(base: UriRouter) : OnboardingRoutes,
    UriRouter by base {

    override fun laraWithParams(params: Map<String, String>?): Intent = buildLink("/lara") {
        // Null or empty params both give the bare path; entries are appended in map iteration
        // order.
        if (params != null) {
            for ((key, value) in params) {
                appendQueryParameter(key, value)
            }
        }
    }.withClearHistory()
}

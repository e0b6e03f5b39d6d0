/*
 * Asks the router for a deep-link Intent for the path and returns it only when the package manager
 * finds an activity to handle it, otherwise null.
 */
package net.jalvivia.android.app.utils

import android.app.Activity
import android.content.Intent
import net.jalvivia.android.routing.AppRouter

class RouteIntentResolver(
    private val activity: Activity,
    private val router: AppRouter
) {
    fun resolveIntent(path: String): Intent? {
        val intent = router.deepLink(path)
        return if (intent.resolveActivity(activity.packageManager) == null) {
            null
        } else {
            intent
        }
    }
}

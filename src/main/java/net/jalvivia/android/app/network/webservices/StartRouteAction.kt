/*
 * Opens the main home screen as the root of a new task, clearing every existing activity; as a ()
 * -> Unit it can be passed wherever a no-argument callback is expected.
 */
package net.jalvivia.android.app.network.webservices

import android.content.Context
import android.content.Intent
import net.jalvivia.android.routing.AppRouter

class StartRouteAction(
    val context: Context,
    val router: AppRouter
) : () -> Unit {

    fun launchRoute() {
        context.startActivity(
            router.mainRoutes().mainHome().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }

    override fun invoke() {
        launchRoute()
    }
}

/*
 * Builds the forgotten-password link through the shared UriRouter.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.NotificationRoutes

internal class ForgottenPasswordRouter(base: UriRouter) : NotificationRoutes, UriRouter by base {

    override fun forgottenPassword(email: String?): Intent = buildLink("/unlogged/forgotten-password") {
        // A null email leaves the query parameter out entirely rather than adding an empty value.
        if (email != null) {
            appendQueryParameter("email", email)
        }
    }
}

package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.PhotoRoutes

/**
 * Implements [PhotoRoutes] with the deep link to the contact filter screen
 */
class ContactFilterRouter(
    private val base: UriRouter
) : PhotoRoutes, UriRouter by base {
    override fun contactFilterIntent(withOnBoarding: Boolean): Intent =
        buildLink("/contact-filter") {
            // The flag is always sent, as "true" or "false", so the screen never finds it missing.
            appendQueryParameter("withOnBoarding", withOnBoarding.toString())
        }
}

package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.PaymentRoutes

/**
 * Implements [PaymentRoutes] with the deep link to the blocked profiles screen
 */
class BlockedProfilesRouter(
    private val base: UriRouter
) : PaymentRoutes, UriRouter by base {

    /**
     * Takes no arguments, so every call yields a link to the same path.
     */
    override fun blockedProfilesIntent(): Intent =
        buildLink("/blocked-profiles")
}

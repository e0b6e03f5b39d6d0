/*
 * Builds the unlogged deep links (register, home, login) through the delegated UriRouter. Each one
 * carries an optional opCode query parameter and stores the caller's redirect Intent as an extra
 * under REDIRECT_EXTRA.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.AuthRoutes

/**
 * Implements [AuthRoutes] with the deep links to the unlogged screens (register, home, login)
 */
class UnloggedRouter(
    private val base: UriRouter
) : AuthRoutes, UriRouter by base {
    override fun authRegister(opCode: String?, redirect: Intent?): Intent =
        buildLink("/unlogged/register") {
            if (opCode != null) {
                appendQueryParameter("opCode", opCode)
            }
        }.putRedirectExtra(redirect)

    override fun home(opCode: String?, redirect: Intent?): Intent =
        buildLink("/unlogged/home") {
            if (opCode != null) {
                appendQueryParameter("opCode", opCode)
            }
        }.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putRedirectExtra(redirect)

    override fun login(opCode: String?, redirect: Intent?): Intent =
        buildLink("/unlogged/login") {
            if (opCode != null) {
                appendQueryParameter("opCode", opCode)
            }
        }.putRedirectExtra(redirect)

    private fun Intent.putRedirectExtra(redirect: Intent?): Intent {
        // This is called even when redirect is null, so all three links go through the same path.
        return putExtra(REDIRECT_EXTRA, redirect)
    }

    companion object {
        const val REDIRECT_EXTRA = "net.jalvivia.android.intent.extra.redirect"
    }
}

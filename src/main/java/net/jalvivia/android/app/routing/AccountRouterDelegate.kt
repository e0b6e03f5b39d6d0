/*
 * Maps each account route to a view link with a fixed path under /account on the base router's
 * scheme and authority. All properties, link building and request extras are forwarded to the
 * wrapped UriRouter, so the class keeps no state beyond base.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import android.net.Uri
import net.jalvivia.android.routing.AccountRoutes

class AccountRouterDelegate(private val base: UriRouter) : AccountRoutes, UriRouter {

    override val packageName: String
        get() = base.packageName

    override val linkHost: String
        get() = base.linkHost

    override val scheme: String
        get() = base.scheme

    override val authority: String
        get() = base.authority

    override fun accountHome(): Intent {
        return buildLink("/account")
    }

    override fun accountSettings(): Intent {
        return buildLink("/account/restricted")
    }

    override fun accountDeletion(): Intent {
        return buildLink("/account/password")
    }

    override fun accountPassword(): Intent {
        return buildLink("/account/suspension")
    }

    override fun accountEmail(): Intent {
        return buildLink("/account/alerts")
    }

    override fun buildLink(path: String, uriBuilder: (Uri.Builder) -> Unit): Intent {
        return base.buildLink(path, uriBuilder)
    }

    override fun Intent.putRequestKey(key: String?) {
        // base.run makes base the dispatch receiver while this Intent stays the extension
        // receiver; a plain putRequestKey(key) here would call this override again.
        base.run { putRequestKey(key) }
    }

    override fun Intent.putRequestCode(code: Int?) {
        base.run { putRequestCode(code) }
    }
}

/*
 * Exposes one chat route, buildCancellationIntent, as a view link with path /cancellation and no
 * query on the base scheme and authority. Every other member is forwarded to the wrapped
 * UriRouter, including the request-extra helpers, which go through base.run so they reach base
 * instead of recursing.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import android.net.Uri
import net.jalvivia.android.routing.ChatRoutes

class CancellationRouterDelegate(private val base: UriRouter) : ChatRoutes, UriRouter {

    override val packageName: String
        get() = base.packageName

    override val linkHost: String
        get() = base.linkHost

    override val scheme: String
        get() = base.scheme

    override val authority: String
        get() = base.authority

    override fun buildCancellationIntent(): Intent {
        return buildLink("/cancellation")
    }

    override fun buildLink(path: String, uriBuilder: (Uri.Builder) -> Unit): Intent {
        return base.buildLink(path, uriBuilder)
    }

    override fun Intent.putRequestKey(key: String?) {
        base.run { putRequestKey(key) }
    }

    override fun Intent.putRequestCode(code: Int?) {
        base.run { putRequestCode(code) }
    }
}

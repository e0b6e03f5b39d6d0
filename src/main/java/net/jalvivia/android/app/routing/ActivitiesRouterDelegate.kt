/*
 * Maps search routes onto view links under /activities. All properties, link building and request
 * extras are forwarded to the wrapped UriRouter. Only searchWithQuery extends the path, through
 * VisitUriBuilder. searchWithQuery and searchHome share a base path, so their links differ only by
 * the appended id segment and query.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import android.net.Uri
import net.jalvivia.android.routing.SearchRoutes

class ActivitiesRouterDelegate(private val base: UriRouter) : SearchRoutes, UriRouter {

    override val packageName: String
        get() = base.packageName

    override val linkHost: String
        get() = base.linkHost

    override val scheme: String
        get() = base.scheme

    override val authority: String
        get() = base.authority

    override fun searchWithQuery(aboId: String): Intent {
        return buildLink("/activities/visits/received", VisitUriBuilder(aboId))
    }

    override fun searchFilters(): Intent {
        return buildLink("/activities/favorites/received")
    }

    override fun searchResults(): Intent {
        return buildLink("/activities/visits/received/filtered")
    }

    override fun searchHistory(): Intent {
        return buildLink("/activities/favorites/received/filtered")
    }

    override fun searchHome(): Intent {
        return buildLink("/activities/visits/received")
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

    private class VisitUriBuilder(private val aboId: String) : (Uri.Builder) -> Unit {
        /**
         * Runs after path() has set the base path, so appendPath adds aboId as one encoded
         * segment. For example, aboId "42" gives /activities/visits/received/42?event_origin=VIEW
         * on the base scheme and authority.
         */
        override fun invoke(builder: Uri.Builder) {
            builder.appendPath(aboId)
            builder.appendQueryParameter("event_origin", "VIEW")
        }
    }
}

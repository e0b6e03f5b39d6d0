/*
 * Defines how link routers build view intents. buildLink assembles a URI from authority, scheme
 * and path, lets uriBuilder append segments or query parameters, and restricts the intent to
 * packageName.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import android.net.Uri

interface UriRouter {

    val packageName: String
    val linkHost: String
    val scheme: String
    val authority: String

    fun buildLink(
        path: String,
        uriBuilder: Uri.Builder.() -> Unit = NoOpUriBuilder
    ) =
        Intent(
            Intent.ACTION_VIEW,
            Uri.Builder().authority(authority).scheme(scheme).path(path).apply(uriBuilder).build()
        ).apply {
            setPackage(packageName)
        }

    /**
     * A null code or key adds nothing, so callers can pass optional values straight through.
     */
    fun Intent.putRequestCode(code: Int?) {
        code?.let { putExtra("ROUTER_REQUEST_CODE", it) }
    }

    fun Intent.putRequestKey(key: String?) {
        key?.let { putExtra("EXTRA_REQUEST_KEY", key) }
    }

}

internal object NoOpUriBuilder : (Uri.Builder) -> Unit {

    override fun invoke(receiver: Uri.Builder) {
        // do nothing
    }

}

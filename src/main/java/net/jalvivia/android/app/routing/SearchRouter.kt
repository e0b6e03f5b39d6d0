/*
 * Builds search deep-link Intents for the RegistrationRoutes contract through buildLink, with
 * every UriRouter member delegated to base; optional arguments become query parameters only when
 * present.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.RegistrationRoutes
import net.jalvivia.android.routing.withClearHistory

internal class SearchRouter(private val base: UriRouter) :
    UriRouter by base,
    RegistrationRoutes {

    override fun registrationStart(): Intent =
        buildLink("/search").withClearHistory()

    override fun registrationWelcome(shouldCreateSavedSearch: Boolean?): Intent =
        buildLink("/search/criteria") {
            // A null flag leaves the parameter out instead of sending the string "null".
            shouldCreateSavedSearch?.let { appendQueryParameter("shouldCreateSavedSearch", it.toString()) }
        }

    override fun registrationConfirm(): Intent =
        buildLink("/search/random")

    override fun registrationWithParams(
        id: Int,
        name: String,
        optin: Boolean,
        params: Map<String, String>,
        requestCode: Int?
    ): Intent =
        buildLink("/search/advanced/results") {
            appendQueryParameter("id", id.toString())
            appendQueryParameter("name", name)
            appendQueryParameter("optin", optin.toString())
            // Map entries follow the fixed id, name and optin parameters, in the map's iteration
            // order.
            params.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.apply {
            // The request code is set on the finished Intent, not in its URI.
            putRequestCode(requestCode)
        }

    /**
     * Shares the results path of registrationWithParams but sends only the optional flag and the
     * map, with no request code.
     */
    override fun registrationFromMap(params: Map<String, String>, shouldCreateSavedSearch: Boolean?): Intent =
        buildLink("/search/advanced/results") {
            shouldCreateSavedSearch?.let {
                appendQueryParameter("shouldCreateSavedSearch", it.toString())
            }
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
}

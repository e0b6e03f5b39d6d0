/*
 * Maps incoming Intents to prebuilt RoutingResponse entries for one host. Each add call builds a
 * FragmentRoute through its configuration block, appends the result to routes and registers the
 * path with UriMatcher under that entry's list position, so the matcher code doubles as the list
 * index. createIntentRouter returns a registry that resolves an Intent's data URI through the
 * matcher and reports failures to the given error handler.
 */
package net.jalvivia.android.app.home

import android.content.Intent
import android.content.UriMatcher
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import timber.log.Timber

class HostRouter(
    private val host: String,
) {

    /**
     * NO_MATCH is the root code, so a URI that matches no registered host and path yields
     * NO_MATCH.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    private val routes = mutableListOf<RoutingResponse>()
    private var routeMap = emptyMap<String, RoutingResponse>()

    fun createIntentRouter(error: (Intent) -> Unit) = object : ConfigRegistry {

        override fun route(intent: Intent): RoutingResponse {
            val data = intent.data
            val action = intent.action

            // A data URI takes precedence; the action is consulted only when data is null.
            return when {
                data != null -> {
                    val index = uriMatcher.match(data)

                    if (index == UriMatcher.NO_MATCH) {
                        throw IllegalArgumentException("router not found: $data")
                    } else {
                        routes[index]
                    }
                }

                action != null -> routeMap[action] ?: throw IllegalArgumentException("router not found: $data")

                else -> throw IllegalArgumentException("No data or action")
            }
        }

        override fun routeWithCallback(intent: Intent, callback: (RoutingResponse) -> Unit) {
            // Any IllegalArgumentException, including one thrown by the callback itself, is logged
            // and handed to error instead of propagating.
            try {
                callback(route(intent))
            } catch (e: IllegalArgumentException) {
                Timber.w(e)
                error(intent)
            }
        }

        override fun findConfiguration(tag: String?): RouteConfiguration? = findRoute(tag)?.page

        // First registered route whose configuration carries the given tag
        fun findRoute(tag: String?): RoutingResponse? = routes.firstOrNull { it.page.tag == tag }
    }

    fun <F : Fragment> addTypedRoute(
        path: String,
        clazz: KClass<F>,
        callback: FragmentRoute<F>.() -> Unit
    ) {
        val route = FragmentRoute<F>(clazz.java)
        callback(route)

        val routeResponse = route.build()
        routes.add(routeResponse)
        uriMatcher.addURI(host, path, routes.indexOf(routeResponse))
    }

    fun addRoute(path: String, callback: FragmentRoute<Fragment>.() -> Unit) {
        val route = FragmentRoute<Fragment>(null)
        callback(route)

        val routeResponse = route.build()
        routes.add(routeResponse)
        uriMatcher.addURI(host, path, routes.indexOf(routeResponse))
    }
}

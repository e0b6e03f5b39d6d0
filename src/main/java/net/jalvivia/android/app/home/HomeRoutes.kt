/*
 * Registers the discover and search routes on a HostRouter, where one remote feature flag decides
 * both the fragment shown for the search paths and whether their route configuration names the
 * search menu tab.
 */
package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment
import net.jalvivia.android.discover.DiscoverFragment
import net.jalvivia.android.search.hub.SearchHubContainerFragment
import net.jalvivia.remoteconfig.RemoteConfig

private const val DISCOVER_ROUTE = "/discover"
private const val SEARCH_ROUTE = "/search"
private const val SEARCH_ADVANCED_ROUTE = "/search/advanced"
private const val SEARCH_AROUND_ME_ROUTE = "/search/around-me"
private const val SEARCH_SAVED_ROUTE = "/search/saved"

fun getHomeState(remoteConfig: RemoteConfig): DefaultRouteConfiguration {
    return createHomeState(remoteConfig)
}

fun HostRouter.registerRoutes(remoteConfig: RemoteConfig) {
    // The discover fragment's arguments come from the matched URI's source query parameter.
    addTypedRoute(DISCOVER_ROUTE, DiscoverFragment::class) {
        source = MainTab.HOME
        tag = "discover"
        behavior = CustomAnimations.first
        withArguments {
            DiscoverFragment.createArguments(getQueryParameter("source"))
        }
    }

    // One configuration block is reused by four search paths; each addRoute call runs it on a
    // fresh route, so each path gets its own entry.
    val searchRoute: FragmentRoute<Fragment>.() -> Unit = {
        applyConfiguration(getHomeState(remoteConfig))
        behavior = CustomAnimations.first
        tag = "search"

        setFragmentPicker {
            // Only a true flag (stored as text) shows DiscoverFragment; a missing or other value falls back to
            // the search hub.
            if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true) {
                DiscoverFragment::class
            } else {
                SearchHubContainerFragment::class
            }
        }
    }

    addRoute(SEARCH_ROUTE, searchRoute)
    addRoute(SEARCH_ADVANCED_ROUTE, searchRoute)
    addRoute(SEARCH_AROUND_ME_ROUTE, searchRoute)
    addRoute(SEARCH_SAVED_ROUTE, searchRoute)

}

fun createHomeState(remoteConfig: RemoteConfig): DefaultRouteConfiguration {
    // Same flag as the search picker: when it is true, the default configuration is used;
    // otherwise the menu is set to MainTab.SEARCH.
    return if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true) {
        DefaultRouteConfiguration()
    } else {
        DefaultRouteConfiguration(
            menu = MainTab.SEARCH
        )
    }
}

/*
 * Registers three search routes, each tying a path to a fragment class, tag, display settings and
 * arguments built from the incoming URI. Criteria and advanced results take their base
 * configuration from a remote feature flag; the random route uses a fixed configuration drawn over
 * the decoration with BACK detach.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import net.jalvivia.android.one.profile.view.swipe.view.ProfileSwipeFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeListFragment
import net.jalvivia.android.search.form.SearchFormFragment
import net.jalvivia.android.search.list.RegularSearch
import net.jalvivia.android.search.list.SavedSearch
import net.jalvivia.android.search.list.SearchResultFragment
import net.jalvivia.android.search.navigation.NavigationIds
import net.jalvivia.remoteconfig.RemoteConfig

fun HostRouter.registerSearchRoutes(remoteConfig: RemoteConfig) {
  val randomSearchConfig = DefaultRouteConfiguration(
    statusBarBackgroundColor = NavigationIds.resId,
    display = DecorationMode.OVER_APP_DECORATION,
    statusBarIconStyle = ThemeStyle.LIGHT,
    detach = DetachMode.BACK
  )
  addTypedRoute("/search/criteria", SearchFormFragment::class) {
    applyConfiguration(searchScreenConfig(remoteConfig))
    setTag("search/criteria")
    setScope(DecorationMode.OVER_APP_DECORATION)
    withArguments {
      val shouldCreateSavedSearch = getQueryParameter("shouldCreateSavedSearch")?.toBoolean() ?: false
      SearchFormFragment.createArguments(shouldCreateSavedSearch)
    }
  }
  addTypedRoute("/search/random", SwipeListFragment::class) {
    applyConfiguration(randomSearchConfig)
    setTag("search/random")
    withArguments {
      ProfileSwipeFragment.argumentsFor()
    }
  }
  addTypedRoute("/search/advanced/results", SearchResultFragment::class) {
    applyConfiguration(searchScreenConfig(remoteConfig))
    setTag("search/advanced/results")
    setTransition(DetachMode.BACK)
    setScope(DecorationMode.OVER_APP_DECORATION)
    withArguments {
      // A saved search needs id to parse as an Int; id=12&name=Paris&age=30 gives a SavedSearch
      // with params {age=30}, while id=abc falls through to RegularSearch.
      val savedSearch = getQueryParameter("id")?.toIntOrNull()?.let { id ->
        SavedSearch(
          params = queryParams(),
          name = getQueryParameter("name").orEmpty(),
          id = id,
          optin = getQueryParameter("optin")?.toBoolean() ?: false
        )
      }
      val shouldCreateSavedSearch = getQueryParameter("shouldCreateSavedSearch")?.toBoolean() ?: false

      SearchResultFragment.newArguments(
        savedSearch ?: RegularSearch(
          params = queryParams(),
          shouldCreateSavedSearch = shouldCreateSavedSearch
        )
      )
    }
  }
}

private fun Uri.queryParams(): Map<String, String> {

  // These keys are read separately by the routes, so they are left out; blank keys and keys
  // without a value are dropped, and repeated keys keep only their first value.
  val ignoredParams = listOf("id", "name", "optin", "shouldCreateSavedSearch")

  return queryParameterNames.filter { it !in ignoredParams }
    .fold(HashMap<String, String>()) { args, key ->
      val value = getQueryParameter(key)

      if (key.isNotBlank() && value != null) {
        args[key] = value
      }

      args
    }
}

private fun searchScreenConfig(remoteConfig: RemoteConfig): DefaultRouteConfiguration {
  // When live_touch_point is true the configuration sets no menu; otherwise it selects the search
  // tab.
  return when (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point")) {
    true -> DefaultRouteConfiguration()
    else -> DefaultRouteConfiguration(menu = MainTab.SEARCH)
  }
}

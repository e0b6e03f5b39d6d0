/*
 * Adds six deep-link routes to a HostRouter, each mapping a path to the screen class it opens. All
 * six share one DefaultRouteConfiguration and the OVER_APP_DECORATION scope. Each one's tag is its
 * path without the leading slash, so "/account/alerts" is tagged "account/alerts".
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.account.userinfo.UserInfoEditPresenter
import net.jalvivia.android.app.screen.activities.settings.HomeSettingsFragment
import net.jalvivia.android.app.screen.activities.settings.PasswordSettingsFragment
import net.jalvivia.android.app.screen.activities.settings.SuspendedSettingsFragment
import net.jalvivia.android.settings.alerts.AlertsFragment
import net.jalvivia.android.settings.restricted.RestrictedSettingsFragment

/**
 * Each addTypedRoute call pairs a path with a screen class and a block that configures that route.
 * SettingsActivity calls this before it builds its IntentRouter with createIntentRouter.
 */
fun HostRouter.registerAccountRoutes() {
    val defaultRouteConfiguration = DefaultRouteConfiguration()

    addTypedRoute(
        "/account",
        HomeSettingsFragment::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        // SettingsActivity looks up the "account" tag for its home configuration and as the
        // fallback for unknown tags, so renaming this tag breaks that lookup.
        setTag("account")
    }

    addTypedRoute(
        "/account/alerts",
        AlertsFragment::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("account/alerts")
    }

    addTypedRoute(
        "/account/suspension",
        SuspendedSettingsFragment::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("account/suspension")
    }

    addTypedRoute(
        "/account/password",
        PasswordSettingsFragment::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("account/password")
    }

    // Unlike the others, this path has no "/account" prefix, but its tag still follows the same
    // path-without-slash pattern.
    addTypedRoute(
        "/edit-pseudo-city",
        UserInfoEditPresenter::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("edit-pseudo-city")
    }

    addTypedRoute(
        "/account/restricted",
        RestrictedSettingsFragment::class
    ) {
        applyConfiguration(defaultRouteConfiguration)
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("account/restricted")
    }
}

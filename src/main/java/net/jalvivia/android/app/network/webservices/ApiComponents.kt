package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.app.Components
import net.jalvivia.android.app.managers.SessionResetListener

fun AccessTokenHolder.registerComponents(components: Components) {
    addLogoutListener(SessionResetListener { components.trackerComponent.crashReporter })
    // On logout every cached response is cleared, so nothing from the old session is reused.
    addLogoutListener(object : AccessTokenHolder.LogoutListener {
        override fun onLogout() {
            components.networkComponent.cache.clear()
        }
    })
    // The same manager is registered twice, to follow web socket state changes and to receive
    // resets.
    val webSocketStatesManager = components.crossFeatureComponent.servicesFeature()
    addTokenListener(webSocketStatesManager)
    addLogoutListener(webSocketStatesManager)
}

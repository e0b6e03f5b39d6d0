package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.interfaces.XlInterfaces
import net.jalvivia.android.app.Components
import net.jalvivia.android.app.managers.SessionResetListener

fun XlInterfaces.registerComponents(components: Components) {
    addListener(SessionResetListener { components.trackerComponent.crashReporter })
    // On reset, every cached response, interface, service and web socket state is cleared, so
    // nothing from the old session is reused.
    addListener(object : XlInterfaces.Listener {
        override fun onReset() {
            components.networkComponent.cache.clear()
            components.networkComponent.xlInterfaces.clear()
            components.networkComponent.xlApi.invalidate()
            components.networkComponent.webSocketStates.reset()
        }
    })
    // The same manager is registered twice, to follow web socket state changes and to receive
    // resets.
    val webSocketStatesManager = components.crossFeatureComponent.servicesFeature()
    addWebSocketStatesListener(webSocketStatesManager)
    addListener(webSocketStatesManager)
}

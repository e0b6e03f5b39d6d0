package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.interfaces.XlInterfaces
import net.jalvivia.android.app.Components
import net.jalvivia.android.app.managers.SessionResetListener

fun XlInterfaces.registerComponents(components: Components) {
    addListener(SessionResetListener { components.trackerComponents().crashReporter() })
    // On reset, every cached response, interface, service and web socket state is cleared, so
    // nothing from the old session is reused.
    addListener(object : XlInterfaces.Listener {
        override fun onReset() {
            components.serviceComponents().cache.invalidate()
            components.serviceComponents().xlInterfaces.clear()
            components.serviceComponents().xlApi.invalidate()
            components.serviceComponents().webSocketStates.reset()
        }
    })
    // The same manager is registered twice, to follow web socket state changes and to receive
    // resets.
    val webSocketStatesManager = components.crossFeatureComponents().webSocketStatesManager()
    addWebSocketStatesListener(webSocketStatesManager)
    addListener(webSocketStatesManager)
}

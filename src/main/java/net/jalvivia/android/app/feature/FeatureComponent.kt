/*
 * Wires the app's connection and WebSocket services behind AppFeatureServices. One WebSocketClient
 * is built on first use and shared by the states manager and the message listener, so both act on
 * the same client. Every supplier is lazy. This lets a supplier declared earlier read one declared
 * later, and it defers construction until a feature is first requested.
 */
package net.jalvivia.android.app.feature

import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.network.services.WebSocketMessageListener
import net.jalvivia.android.app.network.services.WebSocketStatesManager
import net.jalvivia.android.app.network.services.WebSocketStatesManagerImpl
import net.jalvivia.android.common.components.R
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.websocket.impl.WebSocketClient
import timber.log.Timber

class FeatureComponent (
        private val module: FeatureModule,
        private val appComponent: AppComponent,
        private val remoteConfigComponent: RemoteConfigComponent
) : AppFeatureServices{

    override fun connectionFeature() :ConnectionTask = module.provideConnectTaskContract()

    override fun websocketFeature() :WebSocketEventPublisher = lazyWebSocketApi()

    override fun servicesFeature() :WebSocketStatesManager = servicesManagerImpl()

    /**
     * Built once; servicesFeature returns this same instance on every call.
     */
    private val servicesManagerSupplier :Lazy<WebSocketStatesManagerImpl> = lazy {
        WebSocketStatesManagerImpl(
                webSocketImpl()
        )
    }

    private val webSocketApiSupplier :Lazy<WebSocketMessageListener> = lazy {
        WebSocketMessageListener(
                webSocketImpl()
        )
    }

    private val webSocketImplSupplier :Lazy<WebSocketClient> = lazy {
        val appId = appComponent.context().resources.getString(R.string.appid)
        WebSocketClient(appComponent.eventBus(), WebSocketLogger(), appId) {
            val config = remoteConfigComponent.getConfigWriter().forNamespace("__internal__")
            "${config.getString("web_socket_scheme")}://${config.getString("web_socket_authorities")}/websocket"
        }
    }

    private fun lazyWebSocketApi() :WebSocketEventPublisher = webSocketApiSupplier.value

    private fun servicesManagerImpl() :WebSocketStatesManager = servicesManagerSupplier.value

    private fun webSocketImpl() :WebSocketClient = webSocketImplSupplier.value

    /**
     * Routes client logs to Timber under the WebSocket tag; ▼ marks incoming and ▲ outgoing
     * messages.
     */
    private class WebSocketLogger : net.jalvivia.android.websocket.impl.WebSocketLogger {
        override fun logMessage(message: String) {
            Timber.tag("WebSocket").d(message)
        }

        override fun logIncoming(message: String) {
            Timber.tag("WebSocket").d("▼ $message")
        }

        override fun logOutgoing(message: String) {
            Timber.tag("WebSocket").d("▲ $message")
        }

        /**
         * Both arguments may be null and are passed to Timber unchanged.
         */
        override fun logError(throwable: Throwable?, errorMessage: String?) {
            Timber.tag("WebSocket").e(throwable, errorMessage)
        }
    }
}

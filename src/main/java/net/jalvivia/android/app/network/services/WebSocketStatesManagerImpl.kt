/*
 * Two flags drive the socket: started follows lifecycle ON_START and ON_STOP, and connected
 * follows the token and logout callbacks. Both use observable delegates, and any real change to
 * either calls updateSocketState. That method brings the client in line with the flags and uses
 * websocketActive so connect and disconnect are each issued once per transition.
 */
package net.jalvivia.android.app.network.services

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.websocket.impl.WebSocketClient

// Keeps the web socket open only while the app is started and the session is connected.
class WebSocketStatesManagerImpl(
    private val webSocketManager: WebSocketClient
) : WebSocketStatesManager {

    /**
     * Set only by updateSocketState, and true from a connect call until the next disconnect call.
     */
    var websocketActive = false

    override fun onLogout() {
        connected = false
    }

    /**
     * Only the first token after a logout changes connected and so calls connect. Because setToken
     * runs after that assignment, connect is issued before the new token is set.
     */
    override fun onAccessTokensChanged(jsonAccessTokens: JsonAccessTokens) {
        connected = true
        webSocketManager.setToken(jsonAccessTokens.accessToken)
    }

    var started by StartedDelegate(false, this)
    var connected by ConnectedDelegate(false, this)

    private class StartedDelegate(initialValue: Boolean, private val impl: WebSocketStatesManagerImpl) :
        ObservableProperty<Boolean>(initialValue) {
        // ObservableProperty calls afterChange on every assignment, and this check drops repeats.
        // A second onStart, for example, leaves started true and does nothing.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                impl.updateSocketState()
            }
        }
    }

    private class ConnectedDelegate(initialValue: Boolean, private val impl: WebSocketStatesManagerImpl) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                impl.updateSocketState()
            }
        }
    }

    /**
     * Example: if started and connected are both true and websocketActive is false, the client
     * connects. A later onStop fails the first branch and disconnects. When neither branch
     * matches, nothing is called.
     */
    fun updateSocketState() {
        when {
            started && connected ->
                if (!websocketActive) {
                    webSocketManager.connect()
                    websocketActive = true
                }
            websocketActive -> {
                webSocketManager.disconnect()
                websocketActive = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        started = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        started = false
    }
}

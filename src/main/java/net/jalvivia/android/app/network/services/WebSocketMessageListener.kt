/*
 * Adapts WebSocketClient to WebSocketEventPublisher: every published raw message goes unchanged to
 * the client's send.
 */
package net.jalvivia.android.app.network.services

import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.websocket.impl.WebSocketClient

class WebSocketMessageListener(private val webSocketManager: WebSocketClient) :
    WebSocketEventPublisher {
    override fun publish(rawMessage: String) {
        webSocketManager.send(rawMessage)
    }
}

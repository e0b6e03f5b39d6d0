/*
 * Keeps one OkHttp websocket, logs in with the stored token and turns incoming frames into
 * Notification events. connect opens the socket, and its onOpen callback sends the login if a
 * token is already set. setToken stores a new token and sends the login at once, so login happens
 * whichever of the two comes last. Each text frame that mentions the discriminator is decoded with
 * NotificationJson and passed to the event bus. disconnect closes the socket and clears it, after
 * which send drops its text until the next connect.
 */
package net.jalvivia.android.websocket.impl

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import net.jalvivia.android.event.bus.EventBusPublisher
import net.jalvivia.android.websocket.api.LoginRequest
import net.jalvivia.android.websocket.api.Notification
import net.jalvivia.android.websocket.api.NotificationJson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketClient(private val eventBusPublisher: EventBusPublisher,
                      val logger: WebSocketLogger,
                      val clientId: String,
                      private val url: () -> String) {

    // Built at each connect, so the address is the one the settings hold then.
    private val request: Request get() = Request.Builder()
                                        .url(url())
                                        .build()

    /**
     * Null before connect and after disconnect; send only reaches the server while this is set.
     */
    private var webSocket: WebSocket? = null

    /**
     * The last non-null token given; it is kept across reconnects, so each new connection logs in
     * again.
     */
    private var token: String? = null

    private val listener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            logger.logMessage("onClosed() - code : $code - reason : $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            logger.logError(t, "Websocket onFailure()")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            logger.logIncoming(text)
            parseNotification(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            logger.logMessage("onOpen() - reponse code : ${response.code} - response message : ${response.message}")
            // Sending on every open means a reconnect logs in again without a new setToken call.
            sendLogin()
        }
    }


    fun setToken(newToken : String?) {
        // A null token is ignored, and repeating the current token sends nothing, so setToken("a")
        // twice produces one login.
        if (newToken != null && token != newToken) {
            token = newToken
            sendLogin()
        }
    }

    private fun sendLogin() {
        // With no token yet, nothing is sent; the login is sent later by setToken.
        token?.let {
            val loginRequest = LoginRequest(clientId = clientId, token = it)
            val loginRequestContent = NotificationJson.createJson().encodeToString(LoginRequest.serializer(), loginRequest)
            send(loginRequestContent)
        }
    }

    private fun parseNotification(content: String) {
        // A cheap substring test that skips frames which cannot carry a discriminator instead of
        // trying to decode them.
        if (content.contains("notificationType")) {
            try {
                val notification = NotificationJson.createJson().decodeFromString(PolymorphicSerializer(Notification::class), content)
                logger.logMessage(notification.toString())
                eventBusPublisher.publish(notification)
            } catch (e: SerializationException) {
                logger.logError(e, "Can not be deserialized : $content")
            }
        }
    }

    fun send(text: String) {
        // With no open socket the text is dropped, but it is still logged as outgoing.
        webSocket?.send(text)
        logger.logOutgoing(text)
    }


    fun connect() {
        webSocket = OkHttpClient().newWebSocket(request, listener)
    }

    fun disconnect() {
        // 1000 is the websocket close code for a normal closure.
        webSocket?.close(1000, "App in background or user has logged out")
        webSocket = null
    }
}

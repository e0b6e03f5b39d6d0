/*
 * Runs WebSocketClient against a MockWebServer websocket that records each text frame it gets. The
 * server answers each frame with a message notification and then a frame that has no
 * notificationType. Published events go into a queue, logging is a no-op, and the URL lambda
 * points at the mock server with http turned into ws. setToken comes before connect because the
 * login frame that is checked must carry the token.
 */
package net.jalvivia.android.websocket.impl

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.jalvivia.android.event.bus.EventBusPublisher
import net.jalvivia.android.websocket.api.NewMessage
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class WebSocketClientTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun logsInWithTheTokenAndPublishesDecodedNotifications() {
        val received = LinkedBlockingQueue<String>()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                received.put(text)
                // Sender id 42 and threadId t1 in this frame are the values the test later reads
                // from the published NewMessage.
                webSocket.send("""{"notificationType":"message","extra":1,"details":{"sender":{"id":42},"message":{"id":"m1","content":"hi","threadId":"t1"}}}""")
                webSocket.send("""{"no":"discriminator"}""")
            }

            // Replies to the client's close with the same code so that the close handshake can
            // finish on disconnect.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
        val published = LinkedBlockingQueue<Any>()
        val client = WebSocketClient(
            object : EventBusPublisher {
                // LinkedBlockingQueue rejects null, so a null event fails here on the !! instead.
                override fun <T> publish(event: T) = published.put(event!!)
            },
            object : WebSocketLogger {
                override fun logMessage(message: String) {}
                override fun logIncoming(message: String) {}
                override fun logOutgoing(message: String) {}
                override fun logError(throwable: Throwable?, errorMessage: String?) {}
            },
            "app",
            { server.url("/websocket").toString().replace("http", "ws") }
        )

        client.setToken("tok")
        client.connect()

        // This is compared as a string, so the field order of the login JSON matters too.
        assertEquals("""{"clientId":"app","token":"tok","notificationType":"login"}""", received.poll(5, TimeUnit.SECONDS))
        val message = published.poll(5, TimeUnit.SECONDS) as NewMessage
        assertEquals(42, message.data.sender.id)
        assertEquals("t1", message.data.message.threadId)
        client.disconnect()
        // Nothing may arrive within 200 ms after disconnect, so the frame without a
        // notificationType must not have been published.
        assertEquals(null, published.poll(200, TimeUnit.MILLISECONDS))
    }
}

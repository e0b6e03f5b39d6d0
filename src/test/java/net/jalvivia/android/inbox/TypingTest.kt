package net.jalvivia.android.inbox

import java.time.Clock
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.event.bus.EventBusPublisher
import net.jalvivia.android.inbox.typing.message.TypingMessageViewModel
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStoreImpl
import net.jalvivia.android.websocket.api.TypingEventReceived
import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.websocket.impl.WebSocketClient
import net.jalvivia.android.websocket.impl.WebSocketLogger
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Alice types to Bruno: her typing event goes out through the websocket, and comes back on Bruno's event bus,
 * where his conversation records it as the member typing.
 */
@RunWith(RobolectricTestRunner::class)
class TypingTest {

    private val standIn = ApiStandIn.start(0)
    private val logger = object : WebSocketLogger {
        override fun logMessage(message: String) {}
        override fun logIncoming(message: String) {}
        override fun logOutgoing(message: String) {}
        override fun logError(throwable: Throwable?, errorMessage: String?) {}
    }
    private val url = standIn.baseUrl().replace("http", "ws") + "/websocket"
    private val brunoBus = EventBusImpl()
    /**
     * Only the receiver's bus is kept, so events the sender's client receives land on a bus
     * nothing subscribes to.
     */
    private val alice = WebSocketClient(publisherOf(EventBusImpl()), logger, "app") { url }
    private val bruno = WebSocketClient(publisherOf(brunoBus), logger, "app") { url }

    // The client still names the bus by its publisher interface.
    private fun publisherOf(bus: EventBusImpl) = object : EventBusPublisher {
        override fun <T> publish(event: T) = bus.publish(event)
    }

    @After
    fun tearDown() {
        alice.disconnect()
        bruno.disconnect()
        standIn.close()
    }

    @Test
    fun typingReachesTheOtherMembersConversation() {
        val brunoStore = TypingMessageStoreImpl(Clock.systemUTC())
        val brunoTyping = TypingMessageViewModel(Dispatchers.Unconfined, object : WebSocketEventPublisher {
            override fun publish(rawMessage: String) = bruno.send(rawMessage)
        }, brunoStore)
        // Only events whose sender id is 1001 start the typing state, and events from any other
        // sender are ignored.
        brunoBus.subscribe(TypingEventReceived::class.java) { event ->
            if (event.details.senderId == "1001") brunoTyping.startTyping()
        }
        bruno.connect()
        bruno.setToken(standIn.tokenFor("bruno@example.test", "bruno-secret"))
        alice.connect()
        alice.setToken(standIn.tokenFor("alice@example.test", "alice-secret"))
        val aliceTyping = TypingMessageViewModel(Dispatchers.Unconfined, object : WebSocketEventPublisher {
            override fun publish(rawMessage: String) = alice.send(rawMessage)
        }, TypingMessageStoreImpl(Clock.systemUTC()))

        // Bruno's login may still be on its way: Alice goes on typing, as a member does.
        val deadline = System.currentTimeMillis() + 20_000
        // Ends as soon as the receiver's store holds a typing value, or after 20 seconds at 100 ms
        // a step, which is about 200 attempts, and the assertion below then fails.
        while (brunoStore.get() == null && System.currentTimeMillis() < deadline) {
            // 1002 is the receiving member's id, the same id the call tests use for the callee.
            aliceTyping.typeMessage(1002)
            Thread.sleep(100)
        }
        assertNotNull(brunoStore.get())
    }
}

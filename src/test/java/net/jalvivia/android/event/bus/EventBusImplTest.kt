/*
 * Checks that EventBusImpl delivers each published event only to the observers subscribed to that
 * event's class, and that unsubscribing with the same function reference stops further delivery.
 */
package net.jalvivia.android.event.bus

import org.junit.Assert.assertEquals
import org.junit.Test

class EventBusImplTest {

    private data class NewMessage(val text: String)
    private data class Typing(val who: String)

    @Test
    fun eventsReachTheObserversOfTheirClassUntilUnsubscribed() {
        val bus: EventBus = EventBusImpl()
        val received = mutableListOf<Any>()
        /**
         * The observer is kept in a val because unsubscribe is given this same reference. The
         * Typing observer is passed inline and is never removed.
         */
        val onMessage: (NewMessage) -> Unit = { received += it }
        bus.subscribe(NewMessage::class.java, onMessage)
        bus.subscribe(Typing::class.java) { received += it }

        bus.publish(NewMessage("hi"))
        bus.publish(Typing("ann"))
        bus.unsubscribe(NewMessage::class.java, onMessage)
        bus.publish(NewMessage("gone"))

        /**
         * NewMessage("gone") is missing because it was published after the unsubscribe.
         */
        assertEquals(listOf(NewMessage("hi"), Typing("ann")), received)
    }
}

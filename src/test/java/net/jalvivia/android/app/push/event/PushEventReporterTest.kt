/*
 * Checks PushEventReporter with a fixed clock, a tracker that records only trackPurchase calls as
 * category, action, label and value, and a logger lambda that collects throwables. The value is
 * the whole seconds between the push's sent_at, given as epoch milliseconds in text, and the
 * clock's now.
 */
package net.jalvivia.android.app.push.event

import com.urbanairship.push.PushMessage
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.tracker.AppTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushEventReporterTest {

    /**
     * Each entry holds one trackPurchase call's four arguments in order.
     */
    private val tracked = mutableListOf<List<Any?>>()
    private val logged = mutableListOf<Throwable>()
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) = Unit
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {
            tracked += listOf(category, action, label, value)
        }
        override fun trackDimensions(map: Map<String, String>) = Unit
    }
    private val now = Instant.parse("2026-12-15T10:00:00Z")
    /**
     * Clock.fixed makes now constant, so elapsed times come out exact.
     */
    private val reporter = PushEventReporter(tracker, PushClock(Clock.fixed(now, ZoneOffset.UTC)), { logged += it })

    @Test
    fun aReceivedPushIsTrackedWithTheSecondsSinceItWasSent() {
        // sent_at is 90,000 ms before now, so the reported value is 90 seconds, and the type VIS
        // becomes the label.
        reporter.reportReceived(PushMessage(mapOf("type" to "VIS", "sent_at" to (now.toEpochMilli() - 90_000).toString())))
        assertEquals(listOf(listOf("push", "received", "VIS", 90L)), tracked)
        assertEquals(0, logged.size)
    }

    @Test
    fun aPushWithoutReadableSendTimeIsTrackedWithoutValueAndLogged() {
        reporter.reportReceived(PushMessage(mapOf("sent_at" to "yesterday")))
        reporter.reportReceived(PushMessage(emptyMap()))
        // Text that is not a number and a missing sent_at both give a null value; with no type the
        // label is also null.
        assertEquals(listOf(listOf("push", "received", null, null), listOf("push", "received", null, null)), tracked)
        // Each unreadable send time is logged once, so two pushes give two entries.
        assertEquals(2, logged.size)
    }
}

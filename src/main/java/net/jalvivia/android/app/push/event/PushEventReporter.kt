package net.jalvivia.android.app.push.event

import com.urbanairship.push.PushMessage
import net.jalvivia.android.app.push.NotificationGroups
import net.jalvivia.android.tracker.AppTracker

/**
 * Tracks a received push with the seconds since it was sent (its "sent_at" extra, epoch
 * milliseconds); a push without a readable send time is tracked without a value and the fault is
 * logged.
 */
class PushEventReporter(
    private val tracker: AppTracker,
    private val clock: PushClock,
    private val logger: (Throwable) -> Unit
) {

    fun reportReceived(message: PushMessage) {
        val delaySeconds = try {
            (clock.nowMillis() - message.getExtra(EXTRA_SENT_AT)!!.toLong()) / 1000
        } catch (e: RuntimeException) {
            logger(e)
            null
        }
        tracker.trackPurchase("push", "received", NotificationGroups.type(message)?.code, delaySeconds)
    }

    companion object {
        const val EXTRA_SENT_AT = "sent_at"
    }
}

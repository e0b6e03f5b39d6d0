/*
 * Sends posted pushes to PushEventReporter and opens to AppTracker. The open event is labelled
 * with the push type's code. Both dependencies are lambdas, called again on each event rather than
 * held.
 */
package net.jalvivia.android.app.push

import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import net.jalvivia.android.app.push.event.PushEventReporter
import net.jalvivia.android.tracker.AppTracker

/**
 * Reports each posted push with its delivery delay, and tracks each open; handles no open.
 */
class TrackingNotificationListener(
    private val tracker: () -> AppTracker,
    private val reporter: () -> PushEventReporter
) : NotificationListener {

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        reporter().reportReceived(notificationInfo.message)
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        // The label is null for a push of no known type, and the open is still tracked.
        tracker().trackEvent("push", "open", NotificationGroups.type(notificationInfo.message)?.code)
        // False, so the open counts as handled only when another listener handles it.
        return false
    }
}

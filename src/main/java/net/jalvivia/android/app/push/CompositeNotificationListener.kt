package net.jalvivia.android.app.push

import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener

/**
 * Tells every listener, in order; an open counts as handled when any of them handled it.
 */
class CompositeNotificationListener(private val listeners: List<NotificationListener>) : NotificationListener {

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        listeners.forEach { it.onNotificationPosted(notificationInfo) }
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean =
        listeners.map { it.onNotificationOpened(notificationInfo) }.any { it }
}

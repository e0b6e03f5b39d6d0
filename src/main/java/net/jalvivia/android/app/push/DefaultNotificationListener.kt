/*
 * Fallback listener that only logs each push's notification id when it is posted and when it is
 * opened.
 */
package net.jalvivia.android.app.push

import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import timber.log.Timber

/**
 * Logs the pushes and handles no open.
 */
object DefaultNotificationListener : NotificationListener {

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        Timber.d("Notification posted: ${notificationInfo.notificationId}")
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        Timber.d("Notification opened: ${notificationInfo.notificationId}")
        // False adds nothing to CompositeNotificationListener's any, so the other listeners decide
        // whether the open was handled.
        return false
    }
}

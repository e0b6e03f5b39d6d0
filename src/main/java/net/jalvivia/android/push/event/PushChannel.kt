package net.jalvivia.android.push.event

import com.urbanairship.push.notifications.NotificationChannelCompat

/**
 * Interface representing Urban Airship channels.
 */
interface PushChannel {

    /**
     * Creates the notification channel instance.
     */
    fun createChannel(): NotificationChannelCompat
}

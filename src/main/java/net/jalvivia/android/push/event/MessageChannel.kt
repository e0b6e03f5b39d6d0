/*
 * Builds a high-importance notification channel for messages with blue lights, vibration and a
 * badge enabled, naming and describing it from string resources. Its settings match InAppChannel;
 * only the id and strings differ. Each createChannel call returns a new NotificationChannelCompat
 * using the id supplied by ChannelFactory.
 */
package net.jalvivia.android.push.event

import android.content.res.Resources
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_HIGH
import com.urbanairship.push.notifications.NotificationChannelCompat
import net.jalvivia.android.common.android.R.string

/**
 * Channel responsible for messages.
 */
class MessageChannel(private val id: String, val resources: Resources) : PushChannel {

    companion object {
        /**
         * ChannelFactory matches on this value to pick this class.
         */
        const val CHANNEL_ID_MESSAGE = "channel_message"
    }

    override fun createChannel(): NotificationChannelCompat =
        NotificationChannelCompat(id, resources.getString(string.notification_channel_message_name), IMPORTANCE_HIGH).apply {
            setDescription(resources.getString(string.notification_channel_message_description))
            enableLights(true)
            setLightColor(Color.BLUE)
            enableVibration(true)
            setShowBadge(true)
        }
}

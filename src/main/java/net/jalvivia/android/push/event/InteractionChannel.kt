/*
 * Builds a default-importance notification channel for interaction messages with cyan lights and a
 * badge, using string resources for name and description. Unlike the message and in-app channels,
 * it does not call enableVibration. Each call creates a new NotificationChannelCompat with the
 * caller-supplied id.
 */
package net.jalvivia.android.push.event

import android.content.res.Resources
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_DEFAULT
import com.urbanairship.push.notifications.NotificationChannelCompat
import net.jalvivia.android.common.android.R.string

/**
 * Channel responsible for user interaction messages.
 */
class InteractionChannel(private val id: String, val resources: Resources) : PushChannel {

    companion object {
        /**
         * ChannelFactory matches on this value to pick this class.
         */
        const val CHANNEL_ID_INTERACTION = "channel_interaction"
    }

    override fun createChannel(): NotificationChannelCompat =
        NotificationChannelCompat(id, resources.getString(string.notification_channel_interaction_name), IMPORTANCE_DEFAULT).apply {
            setDescription(resources.getString(string.notification_channel_interaction_description))
            enableLights(true)
            setLightColor(Color.CYAN)
            setShowBadge(true)
        }
}

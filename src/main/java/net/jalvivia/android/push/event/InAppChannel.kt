/*
 * Builds a high-importance notification channel with blue lights, vibration and a launcher badge
 * enabled, reading its name and description from string resources. Each createChannel call returns
 * a new NotificationChannelCompat; the id is whatever the caller passes, which ChannelFactory sets
 * to CHANNEL_ID_IN_APP.
 */
package net.jalvivia.android.push.event

import android.content.res.Resources
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_HIGH
import com.urbanairship.push.notifications.NotificationChannelCompat
import net.jalvivia.android.common.android.R.string

/**
 * Channel responsible for messages in app.
 */
class InAppChannel(private val id: String, val resources: Resources) : PushChannel {

    companion object {
        /**
         * ChannelFactory matches on this value, and Android keys a channel's user settings by its
         * id.
         */
        const val CHANNEL_ID_IN_APP = "channel_inapp"
    }

    override fun createChannel(): NotificationChannelCompat =
        NotificationChannelCompat(id, resources.getString(string.notification_channel_inapp_name), IMPORTANCE_HIGH).apply {
            setDescription(resources.getString(string.notification_channel_inapp_description))
            enableLights(true)
            setLightColor(Color.BLUE)
            enableVibration(true)
            setShowBadge(true)
        }
}

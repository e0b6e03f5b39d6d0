package net.jalvivia.android.push.event

import android.content.res.Resources
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_HIGH
import com.urbanairship.push.notifications.g
import net.jalvivia.android.common.android.R.string

/**
 * Channel responsible for messages in app.
 */
class InAppChannel(private val id: String, val resources: Resources) : PushChannel {

    companion object {
        /**
         * Must stay equal to the id ChannelFactory matches on, since that same value becomes the
         * channel id.
         */
        const val CHANNEL_ID_IN_APP = "channel_inapp"
    }

    /**
     * High importance, with the same settings as MessageChannel apart from the strings.
     */
    override fun createChannel(): g =
        g(id, resources.getString(string.notification_channel_inapp_name), IMPORTANCE_HIGH).apply {
            s(resources.getString(string.notification_channel_inapp_description))
            a(true)
            u(Color.BLUE)
            b(true)
            x(true)
        }
}

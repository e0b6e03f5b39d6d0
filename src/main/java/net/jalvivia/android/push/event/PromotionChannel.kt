/*
 * Builds a low-importance notification channel for promotional messages, with the launcher badge
 * turned off and no calls to enable lights or vibration. Name and description come from string
 * resources, and the id is the one ChannelFactory passes in.
 */
package net.jalvivia.android.push.event

import android.annotation.TargetApi
import android.content.res.Resources
import android.os.Build
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_LOW
import com.urbanairship.push.notifications.NotificationChannelCompat
import net.jalvivia.android.common.android.R.string

/**
 * Channel responsible for promotional messages.
 */
class PromotionChannel(private val id: String, val resources: Resources) : PushChannel {

    companion object {
        const val CHANNEL_ID_PROMOTION = "channel_promotion"
    }

    /**
     * TargetApi only silences lint for API 26 calls; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun createChannel(): NotificationChannelCompat =
        NotificationChannelCompat(id, resources.getString(string.notification_channel_promotion_name), IMPORTANCE_LOW).apply {
            setDescription(resources.getString(string.notification_channel_promotion_description))
            setShowBadge(false)
        }
}

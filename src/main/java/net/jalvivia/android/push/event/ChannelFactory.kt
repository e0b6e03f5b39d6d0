/*
 * Maps a channel id string to its PushChannel, passing one shared Resources for name and
 * description lookups. Any id other than the four companion constants gives null.
 */
package net.jalvivia.android.push.event

import android.content.res.Resources
import net.jalvivia.android.push.event.InAppChannel.Companion.CHANNEL_ID_IN_APP
import net.jalvivia.android.push.event.InteractionChannel.Companion.CHANNEL_ID_INTERACTION
import net.jalvivia.android.push.event.MessageChannel.Companion.CHANNEL_ID_MESSAGE
import net.jalvivia.android.push.event.PromotionChannel.Companion.CHANNEL_ID_PROMOTION

/**
 * Factory Class to instantiate our notification channel instances.
 */
class ChannelFactory(private val resources: Resources) {

    /**
     * The matched id is passed straight through, so for example "channel_message" yields a
     * MessageChannel whose channel id is "channel_message".
     */
    fun createChannel(id: String): PushChannel? = when (id) {
        CHANNEL_ID_INTERACTION -> InteractionChannel(id, resources)
        CHANNEL_ID_PROMOTION -> PromotionChannel(id, resources)
        CHANNEL_ID_MESSAGE -> MessageChannel(id, resources)
        CHANNEL_ID_IN_APP -> InAppChannel(id, resources)
        else -> null
    }
}

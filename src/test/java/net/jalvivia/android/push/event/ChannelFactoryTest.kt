/*
 * Checks ChannelFactory on its four known channel ids and one unknown id. For each known id the
 * factory returns an object whose createChannel builds the channel. The test compares ids, one
 * name, one description, importance levels and badge settings, then expects null for the unknown
 * id.
 */
package net.jalvivia.android.push.event

import androidx.core.app.NotificationManagerCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelFactoryTest {

    @Test
    fun fourChannelsWithTheirOwnIdsTextsAndImportance() {
        val factory = ChannelFactory(RuntimeEnvironment.getApplication().resources)

        // The !! fails the test if a known id gets no channel. The second createChannel builds the
        // actual channel object.
        val channels = listOf("channel_message", "channel_interaction", "channel_promotion", "channel_inapp")
            .map { factory.createChannel(it)!!.createChannel() }

        // Ids come back in the order requested, one channel per id.
        assertEquals(listOf("channel_message", "channel_interaction", "channel_promotion", "channel_inapp"), channels.map { it.id })
        assertEquals("Messages", channels[0].name)
        assertEquals("Offers and news", channels[2].description)
        // Importance in the same order as the ids: message high, interaction default, promotion
        // low, in-app high.
        assertEquals(
            listOf(NotificationManagerCompat.IMPORTANCE_HIGH, NotificationManagerCompat.IMPORTANCE_DEFAULT, NotificationManagerCompat.IMPORTANCE_LOW, NotificationManagerCompat.IMPORTANCE_HIGH),
            channels.map { it.importance })
        // Only the promotion channel hides its badge.
        assertEquals(listOf(true, true, false, true), channels.map { it.showBadge })
        // An id outside the four returns null.
        assertNull(factory.createChannel("channel_other"))
    }
}

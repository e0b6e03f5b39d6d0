/*
 * Checks the text ProfileLastConnectionFormatterImpl gives for last-connection times. It wraps a
 * resource-based formatter pinned to a fixed clock, so elapsed times are exact.
 */
package net.jalvivia.android.common.date.helper

import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionFormatterImpl
import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LastConnectionFormatterTest {

    private val now = Instant.parse("2024-05-20T12:00:00Z")
    private val formatter = ProfileLastConnectionFormatterImpl(
        ResourceLastConnectionFormatter(RuntimeEnvironment.getApplication().resources, Clock.fixed(now, ZoneOffset.UTC))
    )

    /**
     * The entity's connection time is hoursAgo hours before the fixed now, in UTC. male defaults
     * to true and online to false.
     */
    private fun format(hoursAgo: Long, male: Boolean = true, online: Boolean = false) =
        formatter.format(
            ProfileLastConnectionEntity(OffsetDateTime.ofInstant(now.minusSeconds(hoursAgo * 3600), ZoneOffset.UTC), male, online)
        ).text

    @Test
    fun lastConnectionIsFormattedByElapsedDays() {
        // Online takes precedence even with a last connection 500 hours ago.
        assertEquals("Online now", format(500, online = true))
        assertEquals("Active in the last 24 hours", format(3))
        // 30 hours gives the 48-hour text, with the same wording for a female member.
        assertEquals("Active in the last 48 hours", format(30, male = false))
        assertEquals("Active in the last 3 days", format(50))
        // 120 hours is 5 days, which reads "this week". 480 hours is 20 days, which reads "this
        // month". 744 hours is 31 days and gives an empty text.
        assertEquals("Active this week", format(24 * 5))
        assertEquals("Active this month", format(24 * 20))
        assertEquals("", format(24 * 31))
    }
}

/*
 * Turns a message time into a label relative to the injected clock's current time. Under a minute
 * gives a just-now string, then whole minutes, then whole hours. From 24 hours on, subclasses
 * supply the text through formatAbsolute.
 */
package net.jalvivia.android.inbox.threads.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import net.jalvivia.android.inbox.date.helper.R

abstract class RelativeDateFormatter(
    private val clock: Clock,
    val resources: Resources
) : MessagesDateHelper {

    override fun format(messageOffsetDateTime: OffsetDateTime): String = OffsetDateTime.now(clock).let { nowOffsetDateTime ->
        val difference = ChronoUnit.SECONDS.between(messageOffsetDateTime, nowOffsetDateTime)
        // A future message time gives a negative difference and also lands here, so it shows as
        // just now.
        if (difference < 60) {
            resources.getString(R.string.inbox_thread_just_now)
        } else {
            // ChronoUnit.between truncates, so 59 min 59 s gives 59. The Int count picks the
            // plural form and fills the placeholder.
            val minutes = ChronoUnit.MINUTES.between(messageOffsetDateTime, nowOffsetDateTime).toInt()
            if (minutes < 60) {
                resources.getQuantityString(R.plurals.inbox_thread_min_ago, minutes, minutes)
            } else {
                val hours = ChronoUnit.HOURS.between(messageOffsetDateTime, nowOffsetDateTime).toInt()
                if (hours < 24) {
                    resources.getQuantityString(R.plurals.inbox_thread_hours_ago, hours, hours)
                } else {
                    // For example, a message 30 hours old passes both relative checks and comes
                    // here with both times.
                    formatAbsolute(messageOffsetDateTime, nowOffsetDateTime)
                }
            }
        }
    }

    abstract fun formatAbsolute(messageOffsetDateTime: OffsetDateTime, nowOffsetDateTime: OffsetDateTime): String

    companion object
}

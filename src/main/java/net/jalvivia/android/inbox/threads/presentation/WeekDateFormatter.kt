/*
 * Overrides the absolute step of RelativeDateFormatter. It compares the message time with the
 * supplied current time using ChronoUnit counts, then returns a plural resource, a fixed string
 * resource or a fixed-pattern date.
 */
package net.jalvivia.android.inbox.threads.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import net.jalvivia.android.inbox.date.helper.DateHelperStrings
import net.jalvivia.android.inbox.date.helper.DateQuantityStrings

/**
 * Shows days ago under a week, a one-week label under two weeks, and the plain date beyond that.
 */
class WeekDateFormatter(clock: Clock, resources: Resources) : RelativeDateFormatter(clock, resources) {
    override fun formatAbsolute(
        messageOffsetDateTime: OffsetDateTime,
        nowOffsetDateTime: OffsetDateTime
    ): String {
        // DAYS.between counts whole 24-hour periods, so a message 23 hours old gives 0 days.
        val daysBetween = ChronoUnit.DAYS.between(messageOffsetDateTime, nowOffsetDateTime).toInt()
        return if (daysBetween < 7) {
            resources.getQuantityString(DateQuantityStrings.daysAgo, daysBetween, daysBetween)
        } else {
            // For 7 to 13 days, WEEKS.between is 1 and the fixed label is used. At 14 days it
            // reaches 2, and the date is shown.
            val weeksBetween = ChronoUnit.WEEKS.between(messageOffsetDateTime, nowOffsetDateTime).toInt()
            if (weeksBetween < 2) {
                resources.getString(DateHelperStrings.dateLabel)
            } else {
                val dateTimeFormatter: DateTimeFormatter =
                    DateTimeFormatter.ofPattern("dd/MM/yyyy")
                // The date is formatted in the message's own offset, not in the clock's zone.
                messageOffsetDateTime.format(dateTimeFormatter)
            }
        }
    }
}

package net.jalvivia.android.inbox.threads.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import net.jalvivia.android.inbox.date.helper.DateQuantityStrings

/**
 * Shows days ago under thirty days, months ago beyond that.
 */
class MonthDateFormatter(clock: Clock, resources: Resources) : RelativeDateFormatter(clock, resources) {
    override fun formatAbsolute(
        messageOffsetDateTime: OffsetDateTime,
        nowOffsetDateTime: OffsetDateTime
    ): String {
        val daysBetween = ChronoUnit.DAYS.between(messageOffsetDateTime, nowOffsetDateTime).toInt()
        // Days 0 to 29 are shown as days ago.
        return if (daysBetween < 30) {
            resources.getQuantityString(DateQuantityStrings.daysAgo, daysBetween, daysBetween)
        } else {
            // MONTHS.between counts complete calendar months. A message 30 days old within one
            // 31-day month gives 0 there, shown as 1 month.
            val monthsBetween = ChronoUnit.MONTHS.between(messageOffsetDateTime, nowOffsetDateTime).toInt().coerceAtLeast(1)
            resources.getQuantityString(DateQuantityStrings.monthsAgo, monthsBetween, monthsBetween)
        }
    }
}

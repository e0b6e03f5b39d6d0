/*
 * Turns a Duration into a localized hours-and-minutes string using plural quantity resources.
 * Seconds are dropped, and anything under a minute is rounded up to one minute.
 */
package net.jalvivia.android.inbox.threads.presentation

import android.content.res.Resources
import java.time.Duration
import net.jalvivia.android.inbox.date.helper.DateQuantityStrings

class DefaultDurationFormatter(private val resources: Resources) : DurationFormatter {

    override fun formatDuration(duration: Duration): String {
        // Any duration under 60 seconds, including zero or negative, is shown as one minute.
        if (duration.seconds < 60) {
            val minuteStr = resources.getQuantityString(DateQuantityStrings.minutes, 1)
            return minuteStr.format(1)
        }
        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        var result = ""
        if (hours > 0L) {
            result += (resources.getQuantityString(DateQuantityStrings.hours, hours.toInt())
                .format(hours) + " ")
        }
        if (minutes >= 1) {
            result += resources.getQuantityString(DateQuantityStrings.minutes, minutes.toInt())
                .format(minutes)
        }
        // For 2h 0m 30s, minutes is 0, so only the hours part is built, with its trailing space,
        // and trim removes that space.
        result = result.trim()
        return result
    }
}

/*
 * Turns a last-connection timestamp into a gendered phrase from Android string resources, measured
 * against an injected Clock. formatLastConnection checks online status first, then counts the
 * whole days between the clock's current instant and the given date and maps that count to a band
 * of resource strings. The clock supplies both "now" and the zone, so a fixed Clock gives
 * repeatable output.
 */
package net.jalvivia.android.common.date.helper

import android.content.res.Resources
import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs

/**
 * Use [Resources] est [Instant] pour formater une date
 */
class ResourceLastConnectionFormatter(
    private val resources: Resources,
    private val clock: Clock
) : LastConnectionFormatter {

    companion object {
        private const val HOUR_BY_DAY = 24
    }


    @Suppress("ReturnCount")
    override fun formatLastConnection(lastConnectionDate: OffsetDateTime, isMale: Boolean, isOnline: Boolean): String {
        // Online status wins over any date, so the date is not read at all in this case.
        if (isOnline) {
            return resources.getString(
                if (isMale) R.string.date_online_man else R.string.date_online_woman
            )
        }

        val nowInstant = Instant.now(clock)
        // Converting to the clock's zone keeps the same instant, so this equals the date's own
        // instant whatever its offset.
        val lastConnexionInstant = lastConnectionDate.atZoneSameInstant(clock.zone).toInstant()

        // DAYS.between truncates to whole 24-hour periods and abs makes future dates count like
        // past ones. For example, 30 hours ago gives 1 and the 48-hour phrase, while anything past
        // 30 days falls to an empty string.
        return when (
            abs(
                ChronoUnit.DAYS.between(nowInstant, lastConnexionInstant)
            )
        ) {
            0L -> if (isMale) {
                // HOUR_BY_DAY fills the string's number argument, so the phrase is given 24.
                resources.getString(R.string.date_less_than_a_day_male, HOUR_BY_DAY)
            } else {
                resources.getString(R.string.date_less_than_a_day_female, HOUR_BY_DAY)
            }
            1L -> if (isMale) {
                resources.getString(R.string.date_less_than_a_day_male, 2 * HOUR_BY_DAY)
            } else {
                resources.getString(R.string.date_less_than_a_day_female, 2 * HOUR_BY_DAY)
            }
            2L -> if (isMale) {
                // The value 3 is passed as the format argument for the week phrase.
                resources.getString(
                    R.string.date_less_than_a_week_male,
                    3
                )
            } else {
                resources.getString(
                    R.string.date_less_than_a_week_female,
                    3
                )
            }
            in 3L..7L -> if (isMale) {
                resources.getString(R.string.date_this_week_man)
            } else {
                resources.getString(R.string.date_this_week_woman)
            }
            in 8L..30L -> if (isMale) {
                resources.getString(R.string.date_this_month_man)
            } else {
                resources.getString(R.string.date_this_month_woman)
            }
            else -> ""
        }
    }
}

package net.jalvivia.android.common.date.helper

import android.content.res.Resources
import android.icu.text.RelativeDateTimeFormatter
import android.os.Build
import java.util.Locale

/**
 * Represents formatter for today and yesterday date presenting.
 * It is aware of current locale configured on device.
 * For Android version below Android 7 (API 24) it returns localized resources
 *
 * @param resources current resources instance
 * @param locale Locale wrapped user language and area (e.g. en_US)
 */
class RelativeDayFormatter(
    private val resources: Resources,
    private val locale: Locale
) : TodayYesterdayFormatter {

    override fun getToday(): String {
        // ICU RelativeDateTimeFormatter exists only from API 24; older devices fall back to string
        // resources.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val today = RelativeDateTimeFormatter
                .getInstance(locale)
                .format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY)
            // Guards today[0], which would throw on an empty result.
            if (today.isNotEmpty()) {
                // Only the first character is title-cased using locale rules, e.g. "today" becomes
                // "Today". Titlecase may return more than one character.
                val first = today[0].run { if (this.isLowerCase()) this
                .titlecase(locale) else this.toString() }
                first + today.substring(1)
            } else {
                today
            }
        } else {
            resources.getString(R.string.today)
        }
    }

    override fun getYesterday(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val yesterday = RelativeDateTimeFormatter
                .getInstance(locale)
                .format(RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.AbsoluteUnit.DAY)
            // Same empty-string guard and first-letter capitalisation as getToday.
            if (yesterday.isNotEmpty()) {
                val first = yesterday[0].run { if (this.isLowerCase()) this
                .titlecase(locale) else this.toString() }
                first + yesterday.substring(1)
            } else {
                yesterday
            }
        } else {
            resources.getString(R.string.yesterday)
        }
    }
}

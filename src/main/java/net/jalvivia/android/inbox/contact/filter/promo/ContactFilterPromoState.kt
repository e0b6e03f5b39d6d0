package net.jalvivia.android.inbox.contact.filter.promo

import android.content.SharedPreferences
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/**
 * The contact-filter promo's stored state: how often it was skipped and when it was last shown, kept in
 * preferences, and the promo variant the remote config sets.
 */
class ContactFilterPromoState(
    private val preferences: SharedPreferences,
    private val variant: Int,
) {

    fun getVariant(): Int = variant

    fun skip() {
        preferences.edit().putInt(KEY_COUNTER, preferences.getInt(KEY_COUNTER, 0) + 1).apply()
    }

    fun resetCounter() {
        preferences.edit().putInt(KEY_COUNTER, 0).apply()
    }

    fun setDateOfLastDisplay(date: Instant?) {
        preferences.edit().apply {
            if (date == null) remove(KEY_LAST_DISPLAY) else putLong(KEY_LAST_DISPLAY, date.toEpochMilli())
        }.apply()
    }

    /** True when the promo was not shown yet today (UTC), so a new day's count starts. */
    fun shouldShow(clock: Clock): Boolean {
        val last = preferences.getLong(KEY_LAST_DISPLAY, -1L).takeIf { it >= 0 } ?: return true
        val lastDay = Instant.ofEpochMilli(last).atZone(ZoneOffset.UTC).toLocalDate()
        return lastDay.isBefore(Instant.now(clock).atZone(ZoneOffset.UTC).toLocalDate())
    }

    private companion object {
        const val KEY_COUNTER = "skip_counter"
        const val KEY_LAST_DISPLAY = "date_of_last_display"
    }
}

package net.jalvivia.android.contact.filter.access

import android.content.SharedPreferences
import java.time.Clock
import java.time.Instant

/** What the contact-filter coachmark has shown, kept across sessions. */
class ContactFilterAccessState(private val preferences: SharedPreferences) {

    var coachmarkDisplayDate: Instant?
        get() = preferences.getLong(DISPLAY_DATE, -1L).takeIf { it >= 0 }?.let { Instant.ofEpochMilli(it) }
        set(value) = preferences.edit().apply {
            if (value == null) remove(DISPLAY_DATE) else putLong(DISPLAY_DATE, value.toEpochMilli())
        }.apply()

    var pinkIconDisplayed: Boolean?
        get() = if (preferences.contains(PINK_ICON)) preferences.getBoolean(PINK_ICON, false) else null
        set(value) = preferences.edit().apply {
            if (value == null) remove(PINK_ICON) else putBoolean(PINK_ICON, value)
        }.apply()

    /** No line of the code names a lifetime for the coachmark, so a stored display date does not expire. */
    @Suppress("UNUSED_PARAMETER")
    fun isCoachmarkExpired(clock: Clock): Boolean = false

    private companion object {
        const val DISPLAY_DATE = "coachmark_display_date"
        const val PINK_ICON = "pink_icon_displayed"
    }
}

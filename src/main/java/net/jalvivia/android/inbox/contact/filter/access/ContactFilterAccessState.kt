package net.jalvivia.android.inbox.contact.filter.access

import android.content.SharedPreferences
import java.time.Clock
import java.time.Duration
import java.time.Instant

/** The inbox coachmark's memory: when it was shown, and whether the member already knows the feature. */
class ContactFilterAccessState(private val preferences: () -> SharedPreferences) {

    fun coachmarkDisplayDate(): Instant? =
        preferences().getLong(DISPLAY_DATE, -1).takeIf { it >= 0 }?.let { Instant.ofEpochMilli(it) }

    fun setCoachmarkDisplayDate(date: Instant?) {
        preferences().edit().apply { if (date == null) remove(DISPLAY_DATE) else putLong(DISPLAY_DATE, date.toEpochMilli()) }.apply()
    }

    fun isFeatureSeen(): Boolean? = if (preferences().contains(FEATURE_SEEN)) preferences().getBoolean(FEATURE_SEEN, false) else null

    fun setFeatureSeen(seen: Boolean) {
        preferences().edit().putBoolean(FEATURE_SEEN, seen).apply()
    }

    /** A coachmark shown more than [EXPIRY] ago may be shown again. */
    fun isCoachmarkExpired(clock: Clock): Boolean =
        coachmarkDisplayDate()?.let { Instant.now(clock).isAfter(it.plus(EXPIRY)) } ?: false

    private companion object {
        const val DISPLAY_DATE = "coachmark_display_date"
        const val FEATURE_SEEN = "feature_seen"
        val EXPIRY: Duration = Duration.ofDays(30)
    }
}

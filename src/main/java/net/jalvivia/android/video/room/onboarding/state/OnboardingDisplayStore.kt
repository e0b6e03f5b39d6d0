/*
 * Keeps the time onboarding was last shown in SharedPreferences as whole epoch seconds, and says
 * whether it is due again. Setting null removes the record, which makes onboarding due.
 */
package net.jalvivia.android.video.room.onboarding.state

import android.content.SharedPreferences
import androidx.core.content.edit
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit

class OnboardingDisplayStore(preferencesInitializer: () -> SharedPreferences) {

    companion object {
        private const val PREF_DATE_OF_ONBOARDING_DISPLAY = "date_of_onboarding_display"
    }

    /**
     * Created on first access, so constructing the store does not call the initializer.
     */
    private val preferences: SharedPreferences by lazy(preferencesInitializer)

    fun getOnboardingDisplayDate(): Instant? =
        if (preferences.contains(PREF_DATE_OF_ONBOARDING_DISPLAY))
            Instant.ofEpochSecond(preferences.getLong(PREF_DATE_OF_ONBOARDING_DISPLAY, 0L))
        else null

    fun setOnboardingDisplayDate(date: Instant?) {
        preferences.edit {
            if (date != null) putLong(PREF_DATE_OF_ONBOARDING_DISPLAY, date.epochSecond)
            else remove(PREF_DATE_OF_ONBOARDING_DISPLAY)
        }
    }

    // Due when never displayed, or displayed at least 24 hours ago
    fun isOnboardingDue(clock: Clock): Boolean {
        val now = Instant.now(clock)
        // until counts whole hours and drops the remainder, so 23h59m gives 23 and is not due yet.
        val hours: Long? = getOnboardingDisplayDate()?.until(now, ChronoUnit.HOURS)
        return hours == null || hours >= 24L
    }

}

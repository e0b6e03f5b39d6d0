/*
 * Persists the onboarding display state in SharedPreferences. The preferences are created lazily
 * from the supplied initializer on the first property access. The date is stored as epoch seconds
 * and the count as an int.
 */
package net.jalvivia.android.contact.filter.onboarding

import android.content.SharedPreferences
import java.time.Instant

class SharedPreferencesOnboardingState(
    sharedPreferencesInitializer: () -> SharedPreferences
) : OnboardingStateStore {

    private val preferences: SharedPreferences by lazy(sharedPreferencesInitializer)

    override var lastDisplayedDate: Instant?
        get() =
            if (preferences.contains(PREFERENCE_KEY_LAST_DISPLAYED_DATE)) {
                // Only whole seconds survive a round trip, so a date set with milliseconds reads
                // back slightly earlier.
                Instant.ofEpochSecond(
                    preferences.getLong(
                        PREFERENCE_KEY_LAST_DISPLAYED_DATE,
                        DEFAULT_LAST_DISPLAYED_DATE
                    )
                )
            } else null
        set(value) {
            with(preferences.edit()) {
                value
                    ?.let {
                        putLong(
                            PREFERENCE_KEY_LAST_DISPLAYED_DATE,
                            it.epochSecond
                        )
                    }
                    ?: remove(PREFERENCE_KEY_LAST_DISPLAYED_DATE)
                // apply writes to disk asynchronously, while later reads through the same
                // preferences see the new value at once.
                apply()
            }
        }

    override var displayCount: Int
        get() =
            preferences
                .getInt(PREFERENCE_KEY_DISPLAY_COUNT, DEFAULT_DISPLAY_COUNT)
        set(value) {
            with(preferences.edit()) {
                putInt(PREFERENCE_KEY_DISPLAY_COUNT, value)
                apply()
            }
        }

    companion object {

        private const val DEFAULT_LAST_DISPLAYED_DATE: Long = 0L
        private const val DEFAULT_DISPLAY_COUNT: Int = 0

        private const val PREFERENCE_KEY_LAST_DISPLAYED_DATE =
            "CONTACT_FILTER_ONBOARDING_DISPLAYED_DATE"
        private const val PREFERENCE_KEY_DISPLAY_COUNT = "CONTACT_FILTER_ONBOARDING_ALREADY_DISPLAYED"
    }
}

/*
 * Persists the epoch time at which the vaccine layer was last shown as a Long in
 * SharedPreferences, creating the preferences lazily on first access.
 */
package net.jalvivia.android.covid.vaccine.layer

import android.content.SharedPreferences

class CovidVaccineDisplayDateStorePrefs(
    sharedPreferencesInitializer: () -> SharedPreferences
) : CovidVaccineDisplayDateStore {

    private val sharedPreferences by lazy(sharedPreferencesInitializer)
    override var displayedDate: Long?
        get() = takeIf { sharedPreferences.contains(COVID_VACCINE_DISPLAYED_DATE) }
            ?.let { sharedPreferences.getLong(COVID_VACCINE_DISPLAYED_DATE, 0L) }
        set(value) {
            // Null removes the key so the getter reports no date; apply writes to disk
            // asynchronously.
            sharedPreferences.edit().also { editor ->
                if (value != null) {
                    editor.putLong(COVID_VACCINE_DISPLAYED_DATE, value)
                } else {
                    editor.remove(COVID_VACCINE_DISPLAYED_DATE)
                }
            }.apply()
        }

    companion object {
        private const val COVID_VACCINE_DISPLAYED_DATE = "covid_vaccine_displayed_date"
    }
}

/*
 * Keeps the promo's last display time in SharedPreferences under one key, obtained from the
 * supplied initializer through lazy. The instantPreference delegate reads and writes that key, so
 * each assignment to displayedDate is persisted.
 */
package net.jalvivia.android.one.profile.view.pass.promo

import android.content.SharedPreferences
import java.time.Instant
import net.jalvivia.android.sharedPreferences.instantPreference

class PassPromoPreferencesStore(sharedPreferencesInitializer: () -> SharedPreferences) : PassPromoStateStore {

    private val sharedPreferencesProvider: Lazy<SharedPreferences> = lazy(sharedPreferencesInitializer)
    private val sharedPreferences by sharedPreferencesProvider

    override var displayedDate: Instant? by sharedPreferences.instantPreference(KEY)

    private companion object {
        const val KEY = "display_date_promo_pass"
    }
}

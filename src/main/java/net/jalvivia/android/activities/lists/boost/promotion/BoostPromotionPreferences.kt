/*
 * Backs the promotion state with SharedPreferences. Each property is delegated to a preference
 * helper bound to a fixed key, so the policy's reads and writes go to that storage.
 */
package net.jalvivia.android.activities.lists.boost.promotion

import android.content.SharedPreferences
import java.time.Instant
import net.jalvivia.android.sharedPreferences.instantPreference
import net.jalvivia.android.sharedPreferences.stringPreference

internal class BoostPromotionPreferences(
    sharedPreferencesInitializer: () -> SharedPreferences
) : BoostPromotionState {

    /**
     * The initializer is invoked only once, and later reads reuse the same instance.
     */
    private val sharedPreferences: SharedPreferences by lazy(sharedPreferencesInitializer)

    override var closedDate: Instant? by sharedPreferences.instantPreference("display_date_promo_boost")
    override var stateType: String? by sharedPreferences.stringPreference("state_promo_boost")

    companion object
}

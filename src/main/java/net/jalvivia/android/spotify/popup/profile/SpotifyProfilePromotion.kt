package net.jalvivia.android.spotify.popup.profile

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.popup.PopupRule

/**
 * Promotion rule that displays the Spotify profile dialog. This dialog is only shown ONCE.
 *
 * The rule is eligible if the source of the user is Spotify (or unknown), and the promotion has
 * not been shown yet.
 *
 * @param source is the source of the user.
 * @param sharedPreferencesInitializer the lambda that gives access to the shared preferences responsible for storing
 * whether or not the promotion has been shown.
 */
class SpotifyProfilePromotion constructor(
    private val source: String?,
    sharedPreferencesInitializer: () -> SharedPreferences
) : PopupRule {

    /**
     * The initializer runs at most once, on the first read or write of the shown flag.
     */
    private val preferences: Lazy<SharedPreferences> = lazy(sharedPreferencesInitializer)
    private val dialogTag: String = DIALOG_TAG

    /**
     * Read again on every access, so the stored flag is checked each time.
     */
    override fun isEligible(): Boolean = matchesSource() && !isPromotionShown

    override fun show(fragmentManager: FragmentManager) {
        SpotifyProfilePopup.show(fragmentManager, dialogTag)
        // Marked right after the show request, so a dismissed dialog is never offered again from
        // the same preferences.
        isPromotionShown = true
    }

    private fun matchesSource(): Boolean {
        // An unknown (null) source counts as a match.
        return source == SOURCE || source == null
    }

    private val sharedPreferences: SharedPreferences get() = preferences.value

    private var isPromotionShown: Boolean
        get() {
            return sharedPreferences.getBoolean(PreferencesKeys.PROMOTION_ALREADY_DISPLAYED, false)
        }
        set(value) {
            // The core-ktx edit block applies asynchronously by default.
            sharedPreferences.edit {
                putBoolean(PreferencesKeys.PROMOTION_ALREADY_DISPLAYED, value)
            }
        }

    private object PreferencesKeys {
        const val PROMOTION_ALREADY_DISPLAYED = "spotify_in_profile_promotion_layer_already_displayed"
    }

    companion object {
        private const val SOURCE = "spotify"
        private const val DIALOG_TAG = "SPOTIFY_IN_PROFILE_DIALOG_TAG"
    }
}

/*
 * Stores the time of the last invitations onboarding display as a Long in SharedPreferences. The
 * preferences are opened lazily, so the initializer runs on first access rather than at
 * construction.
 */
package net.jalvivia.android.inbox.invitations.breaker.state

import android.content.SharedPreferences
import androidx.core.content.edit
import net.jalvivia.android.inboxinvitation.InboxInvitationState

class SharedPreferencesInboxInvitationState(
    preferencesInitializer: () -> SharedPreferences
) : InboxInvitationState {

    private val preferences by lazy(preferencesInitializer)

    /**
     * Null is returned only when the key is absent. Setting null writes Long.MIN_VALUE instead of
     * removing the key, so a later read returns Long.MIN_VALUE, not null.
     */
    override fun getLastInvitationsOnboardingDisplay(): Long? =
        if (preferences.contains(PREF_KEY_LAST_INVITATIONS_ONBOARDING_DISPLAY)) {
            preferences.getLong(PREF_KEY_LAST_INVITATIONS_ONBOARDING_DISPLAY, ValueNotSet)
        } else {
            null
        }

    override fun setLastInvitationsOnboardingDisplay(lastDisplay: Long?) {
        if (lastDisplay == null) {
            preferences.edit {
                putLong(PREF_KEY_LAST_INVITATIONS_ONBOARDING_DISPLAY, ValueNotSet)
            }
        } else {
            preferences.edit {
                putLong(PREF_KEY_LAST_INVITATIONS_ONBOARDING_DISPLAY, lastDisplay)
            }
        }
    }

    private companion object {
        const val PREF_KEY_LAST_INVITATIONS_ONBOARDING_DISPLAY =
            "PREF_KEY_LAST_INVITATIONS_ONBOARDING_DISPLAY"

        /**
         * Long.MIN_VALUE is the value written when the display time is cleared with null.
         */
        const val ValueNotSet = Long.MIN_VALUE
    }
}

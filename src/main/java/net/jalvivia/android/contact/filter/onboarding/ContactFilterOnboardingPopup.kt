/*
 * Decides when the contact filter onboarding dialog may appear and shows it. It uses the state
 * store to cap the dialog at MAXIMUM_SHOWN displays, spaced at least MINIMUM_DELAY days apart.
 */
package net.jalvivia.android.contact.filter.onboarding

import androidx.fragment.app.FragmentManager
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import net.jalvivia.android.popup.PopupRule

class ContactFilterOnboardingPopup(
    private val state: OnboardingStateStore,
    private val clock: Clock
) : PopupRule {

    override fun isEligible(): Boolean {
        // Counts whole days, truncated: a display 13 days 23 hours ago gives 13, which is below 14
        // and blocks the popup. Null means the dialog was never shown.
        val differenceDaysToNow = state
            .lastDisplayedDate
            ?.until(Instant.now(clock), ChronoUnit.DAYS)
        return state.displayCount < MAXIMUM_SHOWN
            && (differenceDaysToNow == null || differenceDaysToNow >= MINIMUM_DELAY)
    }

    override fun show(fragmentManager: FragmentManager) {
        state.displayCount = state.displayCount + 1
        state.lastDisplayedDate = Instant.now(clock)
        ContactFilterOnboardingFragment()
            .show(
                fragmentManager,
                FRAGMENT_TAG
            )
    }

    companion object {

        private const val FRAGMENT_TAG = "onboarding-contact-filter"

        const val MAXIMUM_SHOWN: Int = 2
        const val MINIMUM_DELAY: Long = 14L
    }
}

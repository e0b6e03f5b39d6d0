/*
 * Decides between showing the invitations onboarding and going straight to the feature, using the
 * stored last display time and the injected clock. Showing the onboarding also records the current
 * time.
 */
package net.jalvivia.android.inbox.invitations.breaker.view

import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import net.jalvivia.android.inboxinvitation.InboxInvitationState

class InboxInvitationsOnboardingRouter(
    private val state: InboxInvitationState,
    private val clock: Clock
) {

    fun route(
        onboardingInboxInvitations: () -> Unit,
        featureInboxInvitations: () -> Unit
    ) {
        val lastDisplay = state.getLastInvitationsOnboardingDisplay()

        val currentDate = Instant.now(clock)
        val lastDisplayDate = Instant.ofEpochMilli(lastDisplay ?: 0L)

        // The count is in whole days and is negative when the last display is in the past; for a
        // display 10 days ago it is -10, the absolute value is 10 and the onboarding is shown.
        val between = ChronoUnit.DAYS.between(currentDate, lastDisplayDate)
        val abs = abs(between)

        // The onboarding is shown again only when the last display is at least 7 days away
        if (lastDisplay != null && abs < 7) {
            featureInboxInvitations.invoke()
        } else {
            // The time is saved before the onboarding callback runs, so the next route within 7
            // days goes to the feature.
            state.setLastInvitationsOnboardingDisplay(currentDate.toEpochMilli())
            onboardingInboxInvitations.invoke()
        }
    }
}

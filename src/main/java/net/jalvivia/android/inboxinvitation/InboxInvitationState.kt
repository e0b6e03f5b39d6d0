package net.jalvivia.android.inboxinvitation

/** When the invitations onboarding was last shown (epoch millis), null if never. */
interface InboxInvitationState {
    fun getLastInvitationsOnboardingDisplay(): Long?
    fun setLastInvitationsOnboardingDisplay(lastDisplay: Long?)
}

/*
 * Holds the message text and the flags for a zero received count and a non-zero inbox count.
 */
package net.jalvivia.android.inbox.invitations.breaker.presentation

data class InboxInvitationsBreakerViewData(
    val message: CharSequence,
    val isInvitationsReceivedEmpty: Boolean,
    val isInvitationsSentEnabled: Boolean
)

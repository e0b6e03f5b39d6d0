/*
 * Gives the two view states: Empty with nothing to show, or Message carrying the view data.
 */
package net.jalvivia.android.inbox.invitations.breaker.presentation

sealed class InboxInvitationsBreakerState {
    object Empty : InboxInvitationsBreakerState()
    data class Message(val viewData: InboxInvitationsBreakerViewData) : InboxInvitationsBreakerState()
}

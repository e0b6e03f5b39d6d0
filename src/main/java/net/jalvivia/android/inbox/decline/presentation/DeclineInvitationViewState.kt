/*
 * The two outcomes a decline screen observes; only Success carries texts.
 */
package net.jalvivia.android.inbox.decline.presentation

sealed class DeclineInvitationViewState {
    data class Success(val title: String, val message: String) : DeclineInvitationViewState()
    object Error : DeclineInvitationViewState()
}

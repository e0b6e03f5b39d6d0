/*
 * Callbacks through which the card screen reports selection, closing and retry to its host.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.ui

interface InvitationCardListener {

    fun onInvitationSelected(aboId: String, mailId: String)

    fun onCloseClicked()

    fun onRetryClicked()
}

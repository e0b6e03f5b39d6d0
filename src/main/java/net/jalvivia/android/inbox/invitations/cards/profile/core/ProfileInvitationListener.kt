/*
 * Tap callback; the interactor shows lastMessage when conversation access is denied.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.core

import net.jalvivia.android.inbox.messages.core.Message

interface ProfileInvitationListener {
    fun onInvitationTapped(aboId: String, lastMessage: Message)
}

/*
 * Gives MessageAdapter a lookup that returns null instead of throwing when the position is outside
 * the message list.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.ui

import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData

private fun MessageAdapter.messageOrNull(position: Int): InvitationMessageViewData? =
    if (position in 0 until itemCount) getMessage(position) else null

internal fun MessageAdapter.messageAt(position: Int) = messageOrNull(position)

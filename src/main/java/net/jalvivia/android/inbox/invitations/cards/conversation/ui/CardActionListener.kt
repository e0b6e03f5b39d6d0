/*
 * Contract for reporting a card's numbered action together with its profile data.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.ui

import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ProfileViewData

interface CardActionListener {
    fun onAction(actionId: Int, viewData: ProfileViewData)
}

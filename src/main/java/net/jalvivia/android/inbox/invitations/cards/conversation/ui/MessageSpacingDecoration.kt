/*
 * Sets the top gap of each message row, so consecutive messages from one sender sit closer
 * together than messages after a change of sender.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData

class MessageSpacingDecoration(
    private val sameSenderSpacing: Int,
    private val otherSenderSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos: Int = parent.getChildAdapterPosition(view)

        // Assumes the list's adapter is a MessageAdapter; any other adapter throws
        // ClassCastException here.
        val adapter = parent.adapter as MessageAdapter
        val currentItem = adapter.messageAt(pos)
        val itemBeforeThis = adapter.messageAt(pos - 1)

        // For example, a ME message after another ME message gets sameSenderSpacing. It gets
        // otherSenderSpacing after an OTHER message, or when either item is not
        // InvitationMessageViewData.
        outRect.top = if (currentItem is InvitationMessageViewData
            && itemBeforeThis is InvitationMessageViewData
            && currentItem.from == itemBeforeThis.from
        )
            sameSenderSpacing
        else
            otherSenderSpacing
    }
}

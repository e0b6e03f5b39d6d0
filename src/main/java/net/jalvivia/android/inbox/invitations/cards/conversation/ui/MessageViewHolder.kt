/*
 * Binds one InvitationMessageViewData into a recycled row. The plugin binder fills in the content.
 * This holder picks the bubble background, the alignment, the read or unread colour and the blur
 * layer from the sender and the binder type. Rows from ME are aligned to the end with
 * myMessageBackground. Any other sender is aligned to the start with otherMessageBackground.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.invitations.InvitationsColors
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData
import net.jalvivia.android.inbox.messages.presentation.MessageSender
import net.jalvivia.android.inboxplugin.InboxItemBinder
import net.jalvivia.android.inboxplugin.giphy.GiphyMessageBinder
import net.jalvivia.android.textmessageplugin.TextMessageBinder

class MessageViewHolder(private val view: View) :
    RecyclerView.ViewHolder(view) {

    fun bindMessage(message: InvitationMessageViewData, pluginView: InboxItemBinder) {
        with(view) {
            val background: FrameLayout =
                findViewById(InvitationsIds.messageBubble)
            val parent: LinearLayout =
                findViewById(InvitationsIds.messageContainer)
            val messageSender = message.from

            // Giphy content gets its own background whatever the sender. All other binders use the
            // sender's background.
            if( pluginView is GiphyMessageBinder) {
                background.background =
                    ContextCompat.getDrawable(context, InvitationsColors.giphyMessageBackground)
            } else {
                background.background =
                    ContextCompat.getDrawable(context, backgroundFor(message.from))
            }

            pluginView.bindMessage(view, message.content)
            bindPluginSide(message, pluginView)

            parent.gravity = gravityFor(messageSender)

            // Clips the content to the bubble's background outline, so images follow its shape.
            background.clipToOutline = true
            pluginView.bindMessage(view, message.content)
            if(message.from == MessageSender.OTHER) {
                pluginView.applyUnreadColor(view)
            } else pluginView.applyReadColor(view)

            // Only text binders are handled here. The layer type is set in both branches because a
            // recycled holder may still carry the software layer from a blurred message.
            if (pluginView is TextMessageBinder) {
                with(findViewById<TextView>(InvitationsIds.messageText)) {
                    if (message.isBlurred) this?.setLayerType(
                        View.LAYER_TYPE_SOFTWARE,
                        null
                    ) else this?.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            }
        }
    }

    /**
     * ME gets the read colour and every other sender gets the unread colour.
     */
    private fun bindPluginSide(message: InvitationMessageViewData, itemView: InboxItemBinder) {
        if (isMine(message.from)) itemView.applyReadColor(view)
        else itemView.applyUnreadColor(view)
    }

    private fun gravityFor(messageSender: MessageSender) =
        if (isMine(messageSender)) Gravity.END else Gravity.START

    private fun isMine(messageSender: MessageSender) =
        messageSender == MessageSender.ME

    @DrawableRes
    private fun backgroundFor(messageSender: MessageSender) =
        if (isMine(messageSender))
            InvitationsColors.myMessageBackground
        else
            InvitationsColors.otherMessageBackground
}

/*
 * Feeds a RecyclerView with invitation messages and leaves each message's layout and binding to
 * the plugin that MessagePluginRegistry resolves for its type. getItemViewType returns that plugin
 * binder's layout resource, and onCreateViewHolder gets the same number back as viewType, so the
 * inflated inner layout matches the plugin used later in onBindViewHolder. Every holder wraps the
 * plugin layout inside one shared outer message layout.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.invitations.InvitationsLayouts
import net.jalvivia.android.inbox.conversation.messages.utils.MessagePluginRegistry
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData

internal class MessageAdapter(
    private val factory: MessagePluginRegistry
) : RecyclerView.Adapter<MessageViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter here, so the caller has to trigger the
     * refresh.
     */
    var messages: List<InvitationMessageViewData> = listOf()
    fun getMessage(position: Int) = messages[position]

    private fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup, layout: Int): MessageViewHolder {
        // Both inflations pass attachToRoot false: RecyclerView attaches the outer item view
        // itself, and the plugin view is added to the container explicitly.
        val view = inflater.inflate(InvitationsLayouts.messageLayout, parent, false)
        val container = view.findViewById<ViewGroup>(InvitationsIds.messageContainer)
        container.addView(inflater.inflate(layout, container, false))
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(messageViewHolder: MessageViewHolder, position: Int) {
        val message = getMessage(position)
        // A type nobody registered is bound by the registry's fallback plugin.
        factory.resolve(message.type).let { plugin ->
            messageViewHolder.bindMessage(message, plugin.binder)
        }
    }

    // The view type is the layout resource of the message plugin
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return inflateViewHolder(inflater, parent, viewType)
    }

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int): Int {
        val message = getMessage(position)
        return factory.resolve(message.type).binder.layoutId
    }
}

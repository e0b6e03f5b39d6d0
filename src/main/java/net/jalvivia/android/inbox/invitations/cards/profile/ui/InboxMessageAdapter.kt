/*
 * RecyclerView adapter for the messages of a profile invitation card. Each item's type string
 * selects a plugin from the registry. The plugin's layout id serves as view type, so
 * onCreateViewHolder inflates that layout into the bubble of a shared row, and onBindViewHolder
 * asks the same plugin to bind the item's content. Header and message items differ only in the
 * header text view, which is shown or hidden on each bind.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.conversation.messages.utils.MessagePluginRegistry
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.invitations.R
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.ProfileInvitationCardItem

/**
 * The invitation card's messages: each row shows its message through the plugin of its type, and a header row
 * shows the invitation's title above it.
 */
internal class InboxMessageAdapter(
    private val plugins: MessagePluginRegistry
) : RecyclerView.Adapter<InboxMessageAdapter.ItemViewHolder>() {

    private var messages: List<ProfileInvitationCardItem> = listOf()

    /**
     * Replaces the list without notifying the adapter, so a notify call must follow for the change
     * to show.
     */
    fun setMessages(messages: List<ProfileInvitationCardItem>) {
        this.messages = messages
    }

    override fun getItemCount() = messages.size

    // The view type is the layout of the message's plugin.
    override fun getItemViewType(position: Int) = plugins.resolve(typeOf(messages[position])).binder.layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.invitations_card_message, parent, false)
        val bubble = view.findViewById<ViewGroup>(InvitationsIds.messageBubble)
        // The plugin layout takes layout params from the bubble but is attached through addView,
        // so each holder keeps exactly one plugin view.
        bubble.addView(inflater.inflate(viewType, bubble, false))
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = messages[position]
        val header = holder.itemView.findViewById<TextView>(R.id.invitations_message_header)
        val content = when (item) {
            is ProfileInvitationCardItem.HeaderItem -> {
                header.text = item.title
                header.visibility = View.VISIBLE
                item.content
            }
            is ProfileInvitationCardItem.MessageItem -> {
                // Visibility is set in both branches because holders are reused; a recycled header
                // row would otherwise keep its title on a plain message.
                header.visibility = View.GONE
                item.content
            }
        }
        // The plugin is resolved again from the item's type, the same lookup that chose the view
        // type, and it binds against the whole row view.
        plugins.resolve(typeOf(item)).binder.bindMessage(holder.itemView, content)
    }

    private fun typeOf(item: ProfileInvitationCardItem) = when (item) {
        is ProfileInvitationCardItem.HeaderItem -> item.type
        is ProfileInvitationCardItem.MessageItem -> item.type
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

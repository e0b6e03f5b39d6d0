/*
 * Binds one message row of a conversation list: it picks alignment and bubble background by
 * whether the sender is the local user, then hands the message content to a plugin binder.
 * bindPlugin is the entry point. For non-call binders it runs bindMessage, sets the bubble
 * drawable and applies a plugin color. For every binder it then calls the binder's own bindMessage
 * with the item view and the content.
 */
package net.jalvivia.android.inbox.conversation.messages.content;

import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvivia.android.inbox.conversation.messages.ConversationColors;
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData;
import net.jalvivia.android.inbox.messages.presentation.MessageSender;
import net.jalvivia.android.inbox.thread.plugin.call.activated.CallActivatedPlugin;
import net.jalvivia.android.inboxplugin.InboxItemBinder;
import net.jalvivia.android.inboxplugin.call.CallMessageRenderer;
import net.jalvivia.android.inboxplugin.databinding.PluginMessageBinding;
import net.jalvivia.android.inboxplugin.giphy.GiphyMessageBinder;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Created once from the item view in the constructor and reused each time the recycled holder
     * is bound.
     */
    public final PluginMessageBinding binding;

    public MessageViewHolder(View itemView) {
        super(itemView);
        binding = PluginMessageBinding.bind(itemView);
    }

    /**
     * Sent messages align to the end edge and all others to the start edge.
     */
    public int gravityFor(MessageSender from) {
        return isMe(from) ? Gravity.END : Gravity.START;
    }

    public int backgroundResFor(MessageSender from) {
        return isMe(from) ? ConversationColors.sentBubbleBackground : ConversationColors.receivedBubbleBackground;
    }

    /**
     * Sent messages get the binder's read color and received ones its unread color.
     */
    public final void bindPluginColor(InvitationMessageViewData messageViewData, InboxItemBinder pluginInboxItemBinder) {
        if (isMe(messageViewData.getFrom())) {
            pluginInboxItemBinder.applyReadColor(itemView);
        } else {
            pluginInboxItemBinder.applyUnreadColor(itemView);
        }
    }

    /**
     * Compared with ME.equals, so a null sender yields false and is treated as received.
     */
    public final boolean isMe(MessageSender messageSender) {
        return MessageSender.ME.equals(messageSender);
    }

    public void bindPlugin(InvitationMessageViewData viewData, InboxItemBinder pluginInboxItemBinder) {
        // Call messages are centered and get no bubble styling
        if (pluginInboxItemBinder instanceof CallMessageRenderer || pluginInboxItemBinder instanceof CallActivatedPlugin) {
            binding.layout.setGravity(Gravity.CENTER);
        } else {
            bindMessage(viewData);
            // Giphy messages use their own bubble drawable whoever sent them.
            if (pluginInboxItemBinder instanceof GiphyMessageBinder) {
                binding.bubble.setBackground(ContextCompat.getDrawable(itemView.getContext(), ConversationColors.giphyBubbleBackground));
            } else {
                int backgroundRes = backgroundResFor(viewData.getFrom());
                binding.bubble.setBackground(ContextCompat.getDrawable(itemView.getContext(), backgroundRes));
            }
            bindPluginColor(viewData, pluginInboxItemBinder);
        }
        // Runs for call and non-call binders alike, after the layout styling above.
        pluginInboxItemBinder.bindMessage(itemView, viewData.getContent());
    }

    public void bindMessage(InvitationMessageViewData viewData) {
        MessageSender from = viewData.getFrom();
        binding.layout.setGravity(gravityFor(from));
        // Clips the bubble's children to the outline of its background, so inner content follows
        // the bubble's shape.
        binding.bubble.setClipToOutline(true);
        String receiptText = viewData.getReceiptText();
        // Only a null receipt hides the text. Visibility is set on both paths, so a recycled row
        // never keeps the state of an earlier message.
        if (receiptText != null) {
            binding.text.setVisibility(View.VISIBLE);
            binding.text.setText(receiptText);
        } else {
            binding.text.setVisibility(View.GONE);
        }
    }
}

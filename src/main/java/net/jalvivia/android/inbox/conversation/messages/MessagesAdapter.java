/*
 * Feeds a RecyclerView from one mixed list of rows: invitation messages, mutual-match headers,
 * typing rows and generated timestamps. Incoming lists are copied into the adapter's own list and
 * run through MessageListBuilder.prepare, which drops unsupported objects and inserts a
 * TimestampItem after each message whose date is visible. getItemViewType maps the fixed row kinds
 * to 0, 1 and 2, and each invitation message to its plugin binder's layout id. onCreateViewHolder
 * uses that id to inflate the plugin's content into a shared message frame, and onBindViewHolder
 * resolves the same plugin again to bind it.
 */
package net.jalvivia.android.inbox.conversation.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import net.jalvivia.android.inbox.conversation.messages.content.MessageContentViewHolder;
import net.jalvivia.android.inbox.conversation.messages.content.MessageViewHolder;
import net.jalvivia.android.inbox.conversation.messages.mutualmatch.MutualMatchHeader;
import net.jalvivia.android.inbox.conversation.messages.mutualmatch.MutualMatchViewHolder;
import net.jalvivia.android.inbox.conversation.messages.timestamp.TimestampItem;
import net.jalvivia.android.inbox.conversation.messages.timestamp.TimestampViewHolder;
import net.jalvivia.android.inbox.conversation.messages.utils.MessageProfileResolver;
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData;
import net.jalvivia.android.inbox.messages.presentation.TypingViewData;
import net.jalvivia.android.inboxplugin.InboxPluginFactory;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed view types for built-in rows. Plugin rows use their layout id as the view type, so
     * layout ids must differ from 0, 1 and 2.
     */
    private static final int TIMESTAMP_TYPE = 0;
    private static final int MUTUAL_MATCH_ITEM_TYPE = 1;
    private static final int TYPING_VIEW_TYPE = 2;

    /**
     * Owned by the adapter and never reassigned; setItems replaces its contents in place and
     * prepare edits it directly.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Turns a message type string into a plugin factory. It is called from both getItemViewType
     * and onBindViewHolder, so it must return the same plugin for the same type each time.
     */
    public final MessageProfileResolver<String, InboxPluginFactory> profileResolver;
    public final MessageListBuilder listBuilder;

    public MessagesAdapter(Context context, MessageProfileResolver<String, InboxPluginFactory> profileResolver) {
        this.profileResolver = profileResolver;
        this.listBuilder = new MessageListBuilder(context);
        listBuilder.prepare(this.items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageViewHolder) {
            InvitationMessageViewData data = (InvitationMessageViewData) getItem(position);
            // Resolved again rather than stored, so the binder comes from the same resolver that
            // chose this row's view type and layout.
            InboxPluginFactory plugin = profileResolver.resolve(data.getType());
            ((MessageViewHolder) holder).bindPlugin(data, plugin.getBinder());
        } else if (holder instanceof MessageContentViewHolder) {
            ((MessageContentViewHolder) holder).bind((TypingViewData) getItem(position));
        } else if (holder instanceof TimestampViewHolder) {
            ((TimestampViewHolder) holder).bind((TimestampItem) getItem(position));
        } else if (holder instanceof MutualMatchViewHolder) {
            ((MutualMatchViewHolder) holder).bind((MutualMatchHeader) getItem(position));
        }
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TIMESTAMP_TYPE) {
            View view = inflater.inflate(InterestLayoutIds.timestamp, parent, false);
            return new TimestampViewHolder(view);
        } else if (viewType == MUTUAL_MATCH_ITEM_TYPE) {
            View view = inflater.inflate(InterestLayoutIds.mutualMatch, parent, false);
            return new MutualMatchViewHolder(view);
        } else if (viewType == TYPING_VIEW_TYPE) {
            View view = inflater.inflate(InterestLayoutIds.typing, parent, false);
            return new MessageContentViewHolder(view);
        } else {
            // Content: the view type is the plugin's layout resource
            return createContentViewHolder(inflater, parent, viewType);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only typing rows get a recycle call before the holder returns to the pool.
        if (holder instanceof MessageContentViewHolder) {
            ((MessageContentViewHolder) holder).recycle();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the current list.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Builds a plugin row in two steps. First the shared message frame is inflated. Then the
     * plugin layout whose id arrived as viewType is inflated with the content container as parent,
     * so it gets that container's layout params, and is added to it.
     */
    public final MessageViewHolder createContentViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(InterestLayoutIds.message, parent, false);
        ViewGroup contentSlot = view.findViewById(ConversationViewIds.contentContainer);

        View childView = inflater.inflate(viewType, contentSlot, false);

        contentSlot.addView(childView);
        return new MessageViewHolder(view);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the caller's list is copied, so
     * prepare's edits never reach it.
     */
    public void setItems(List<Object> messages) {
        if (messages == null)
            return;

        this.items.clear();
        this.items.addAll(messages);
        listBuilder.prepare(this.items);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof TimestampItem) {
            return TIMESTAMP_TYPE;
        } else if (item instanceof MutualMatchHeader) {
            return MUTUAL_MATCH_ITEM_TYPE;
        } else if (item instanceof TypingViewData) {
            return TYPING_VIEW_TYPE;
        } else {
            // Any other object is taken to be an invitation message. removeUnsupported ensures
            // this after prepare; otherwise the cast throws ClassCastException.
            InvitationMessageViewData data = (InvitationMessageViewData) item;
            InboxPluginFactory plugin = profileResolver.resolve(data.getType());
            return plugin.getBinder().getLayoutId();
        }
    }

    public static class MessageListBuilder {
        public MessageListBuilder(Context mContext) {
        }

        /**
         * Walks the list with a ListIterator so it can insert mid-walk. add puts the timestamp
         * right after the current message and leaves the cursor past it; previous then next step
         * back over it and forward again, ending at the same place. Example: [A dated, B, C dated]
         * becomes [A, T(A), B, C, T(C)].
         */
        public void addTimestamps(@NonNull final List<Object> messages) {
            if (messages.isEmpty()) return;

            final ListIterator<Object> events = messages.listIterator();

            while (events.hasNext()) {
                final Object viewData = events.next();
                if (viewData instanceof InvitationMessageViewData) {
                    final InvitationMessageViewData item = (InvitationMessageViewData) viewData;
                    if (item.getDateVisible()) {
                        events.add(createTimestamp(item));
                        events.previous();
                        if (events.hasNext()) events.next();
                    }
                }
            }
        }

        /**
         * Removal runs first so any TimestampItem already in the list is dropped before fresh ones
         * are added. In the other order the new timestamps would be deleted too.
         */
        public void prepare(@NonNull final List<Object> messages) {
            if (messages.isEmpty()) return;

            removeUnsupported(messages);
            addTimestamps(messages);
        }

        public TimestampItem createTimestamp(final InvitationMessageViewData item) {
            return new TimestampItem(item.getDate());
        }

        /**
         * Keeps only invitation messages, mutual-match headers and typing rows; everything else,
         * including TimestampItem, is removed. Removal goes through the iterator so the walk does
         * not throw ConcurrentModificationException.
         */
        public void removeUnsupported(@NonNull final List<Object> messages) {
            final Iterator<Object> iterator = messages.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if ((item instanceof InvitationMessageViewData) || (item instanceof MutualMatchHeader) || (item instanceof TypingViewData)) {
                    continue;
                }
                iterator.remove();
            }
        }
    }
}

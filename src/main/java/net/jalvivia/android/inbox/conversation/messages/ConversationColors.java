/*
 * Holds the drawable ids used as message bubble backgrounds: one for sent messages, one for
 * received messages and one for GIPHY messages.
 */
package net.jalvivia.android.inbox.conversation.messages;

import net.jalvivia.android.R;

/** Bubble backgrounds of the conversation's messages. */
public final class ConversationColors {

  public static final int sentBubbleBackground = R.drawable.conversation_bubble_sent;
  public static final int receivedBubbleBackground = R.drawable.conversation_bubble_received;
  public static final int giphyBubbleBackground = R.drawable.conversation_bubble_giphy;
}

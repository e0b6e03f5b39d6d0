/*
 * Holds the layout resource ids of the conversation screens as static int constants. They cover
 * the whole conversation and its empty state, the text and GIPHY input areas, and the row kinds of
 * the message list: message, timestamp, mutual match and typing.
 */
package net.jalvivia.android.inbox.conversation.messages;

import net.jalvivia.android.R;

/** Layouts of the conversation screens. */
public final class InterestLayoutIds {

  public static final int conversationLayout = R.layout.conversation_conversation_layout;
  public static final int emptyStateLayout = R.layout.conversation_empty_state_layout;
  public static final int giphyInputLayout = R.layout.conversation_giphy_input_layout;
  public static final int message = R.layout.conversation_message;
  public static final int messageInputLayout = R.layout.conversation_message_input_layout;
  public static final int mutualMatch = R.layout.conversation_mutual_match;
  public static final int sendVisibleLayout = R.layout.conversation_send_visible_layout;
  public static final int timestamp = R.layout.conversation_timestamp;
  public static final int typing = R.layout.conversation_typing;
}

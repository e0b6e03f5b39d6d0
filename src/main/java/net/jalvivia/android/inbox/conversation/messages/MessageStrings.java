/*
 * Holds string resource ids for the conversation screen: the load error with its retry label, a
 * generic error, and the source labels for GIPHY and Spotify content.
 */
package net.jalvivia.android.inbox.conversation.messages;

import net.jalvivia.android.R;

/** Texts of the conversation screen and its composer. */
public final class MessageStrings {

  public static final int loadingError = R.string.message_error_load_messages;
  public static final int retry = R.string.message_error_load_messages_retry;
  public static final int genericError = R.string.conversation_generic_error;
  public static final int giphySource = R.string.conversation_giphy_source;
  public static final int spotifySource = R.string.conversation_spotify_send;
}

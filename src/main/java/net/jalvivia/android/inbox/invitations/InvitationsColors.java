/*
 * Holds drawable ids for the invitations screens: the AppCompat overflow menu icon and the bubble
 * backgrounds for GIPHY messages, own messages and other members' messages.
 */
package net.jalvivia.android.inbox.invitations;

/** Drawable ids of the invitations screens. */
public final class InvitationsColors {
  public static final int overflowMenuIcon = androidx.appcompat.R.drawable.abc_ic_menu_overflow_material;
  public static final int giphyMessageBackground = R.drawable.conversation_bubble_giphy;
  public static final int myMessageBackground = R.drawable.conversation_bubble_sent;
  public static final int otherMessageBackground = R.drawable.conversation_bubble_received;
}

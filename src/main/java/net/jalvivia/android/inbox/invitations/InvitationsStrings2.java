package net.jalvivia.android.inbox.invitations;

/** String ids of the received invitations' list and cards. */
public final class InvitationsStrings2 {
  public static final int errorMessage = R.string.generic_error;
  public static final int SAFETY_TIPS_TITLE = R.string.conversation_safety_tips_title;
  public static final int GIPHY_HINT = R.string.giphy_plugin_key;
}

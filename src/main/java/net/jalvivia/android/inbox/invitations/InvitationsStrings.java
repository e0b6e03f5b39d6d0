/*
 * String constants for invitations that mix fixed integers with ids from R.string. They include
 * three variants of a cyber-harassment text, plus error, safety-tips and plugin-key entries that
 * share the same class.
 */
package net.jalvivia.android.inbox.invitations;

public final class InvitationsStrings {
  public static final int inviteLabel = 2131820548;
  public static final int inviteMessage = 2131820562;
  public static final int invitationsTitle = 2131820563;
  public static final int unsupportedMessageType = R.string.invitations_unsupported_message;
  public static final int subscribeLabel = R.string.invitations_label_subscribe;
  /**
   * Female, male and neutral variants of one text; choosing among them is left to the caller.
   */
  public static final int cyberHarassmentWithLaraFemale = R.string.invitations_cyber_harassment_lara_female;
  public static final int cyberHarassmentWithLaraMale = R.string.invitations_cyber_harassment_lara_male;
  public static final int cyberHarassmentWithoutLara = R.string.invitations_cyber_harassment;
  /** String ids of the received invitations' list and cards. */
  public static final int errorMessage = R.string.generic_error;
  public static final int SAFETY_TIPS_TITLE = R.string.conversation_safety_tips_title;
  public static final int GIPHY_HINT = R.string.giphy_plugin_key;
}

/*
 * Holds dimension resource ids for invitation cards: header overlap, bottom paddings for the reply
 * and subscribe states, and message spacing.
 */
package net.jalvivia.android.inbox.invitations;

/** Dimension ids of the invitation cards. */
public final class InvitationsDimens {
  public static final int HEADER_OVERLAP = R.dimen.invitations_card_header_overlap;
  public static final int REPLY_BOTTOM_PADDING = R.dimen.invitations_card_reply_bottom_padding;
  public static final int SUBSCRIBE_BOTTOM_PADDING = R.dimen.invitations_card_subscribe_bottom_padding;
  public static final int MESSAGES_SPACING = R.dimen.invitations_card_messages_spacing;
  /**
   * The last two point at conversation dimens, so the spacing between card messages follows the
   * conversation screen's values.
   */
  public static final int sameSenderSpacing = R.dimen.conversation_message_item_spacing;
  public static final int otherSenderSpacing = R.dimen.conversation_message_margin;
}

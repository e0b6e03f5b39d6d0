/*
 * Layout constants for invitations: one is a fixed integer, the other is taken from R.layout.
 */
package net.jalvivia.android.inbox.invitations;

public final class InvitationsLayouts {
  public static final int invitationsLayout = 2131689476;
  public static final int messageLayout = R.layout.invitations_card_message;
}

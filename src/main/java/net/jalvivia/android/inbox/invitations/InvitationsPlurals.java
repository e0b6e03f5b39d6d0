package net.jalvivia.android.inbox.invitations;

/** Plurals of the invitation card's message header. */
public final class InvitationsPlurals {
  public static final int inviteLabel = R.plurals.invitations_invite_label;
  public static final int inviteMessage = R.plurals.invitations_invite_message;
}

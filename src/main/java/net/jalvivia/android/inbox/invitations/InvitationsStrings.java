package net.jalvivia.android.inbox.invitations;

/**
 * Static final ints are inlined, so changing them requires recompiling callers.
 */
public final class InvitationsStrings {
  public static final int inviteLabel = 2131820548;
  public static final int inviteMessage = 2131820562;
  public static final int invitationsTitle = 2131820563;
}

package net.jalvivia.android.inbox.invitations;

/**
 * Inlined compile-time constants: callers keep old values until they are recompiled.
 */
public final class InvitationsAttrs {
  public static final int backgroundColor = 2130771999;
  public static final int cornerRadius = 2130772000;
  public static final int elevation = 2130772001;
}

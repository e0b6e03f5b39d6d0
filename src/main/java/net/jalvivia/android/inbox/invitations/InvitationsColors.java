package net.jalvivia.android.inbox.invitations;

/** Drawable ids of the invitations screens. */
public final class InvitationsColors {
  public static final int overflowMenuIcon = androidx.appcompat.R.drawable.abc_ic_menu_overflow_material;
}

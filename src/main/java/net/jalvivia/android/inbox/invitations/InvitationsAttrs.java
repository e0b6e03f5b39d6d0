/*
 * Constants for background color, corner radius and elevation, each set to a resource id from the
 * R.anim class.
 */
package net.jalvivia.android.inbox.invitations;

public final class InvitationsAttrs {
  public static final int backgroundColor = R.anim.invitations_card_exit;
  public static final int cornerRadius = R.anim.invitations_card_enter;
  public static final int elevation = R.anim.invitations_card_hide_exit;
}

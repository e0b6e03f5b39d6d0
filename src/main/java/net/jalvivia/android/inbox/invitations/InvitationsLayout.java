/*
 * Holds layout ids for the invitations screens: a single card, the detail, the list and its compat
 * variant, and the pager.
 */
package net.jalvivia.android.inbox.invitations;

import net.jalvivia.android.R;

/** Layouts of the invitations screens. */
public final class InvitationsLayout {

  public static final int invitation_card = R.layout.invitations_invitation_card;
  public static final int invitation_detail = R.layout.invitations_invitation_detail;
  public static final int invitation_list = R.layout.invitations_invitation_list;
  public static final int invitation_list_compat = R.layout.invitations_invitation_list_compat;
  public static final int invitation_pager = R.layout.invitations_invitation_pager;
}

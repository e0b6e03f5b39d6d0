/*
 * Holds the layout id that MemberProfileBinding.inflate inflates.
 */
package net.jalvivia.android.one.profile.view.member;

public final class MemberLayoutIds {

  public static final int layoutMember = 2131624185;

}

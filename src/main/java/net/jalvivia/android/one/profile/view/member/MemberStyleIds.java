/*
 * Holds one style resource id as a literal integer for the member view.
 */
package net.jalvivia.android.one.profile.view.member;

public final class MemberStyleIds {

  public static final int styleMember = 2131689482;

}

/*
 * Holds four resource ids as literal integers whose values run consecutively from fabScale to
 * fabSlideSmall.
 */
package net.jalvivia.android.one.profile.view.member;

public final class MemberSpacingIds {

  public static final int fabScale = 2131165736;

  public static final int spacingSecond = 2131165737;

  public static final int fabSlideLarge = 2131165738;

  public static final int fabSlideSmall = 2131165739;
}

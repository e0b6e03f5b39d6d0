package net.jalvivia.android.one.profile.view.member;

public final class MemberDrawableIds {

  /**
   * Inlined compile-time constants; code compiled against old values keeps those values.
   */
  public static final int drawableFirst = 2131231031;

  public static final int drawableSecond = 2131231072;

  public static final int drawableThird = 2131231323;

  public static final int drawableFourth = 2131231325;
}

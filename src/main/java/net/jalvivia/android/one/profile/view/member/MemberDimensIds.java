package net.jalvivia.android.one.profile.view.member;

public final class MemberDimensIds {

  /**
   * Compile-time constants: callers inline these values, so changing one needs them recompiled.
   */
  public static final int tooltipShift = 2131099703;

  public static final int dimenSecond = 2131099997;
}

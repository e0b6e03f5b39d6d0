package net.jalvivia.android.me.settings.premium;

/**
 * Two string resource ids kept in the premium package.
 */
public final class PremiumStrings {
  public static final int labelOne = 2131952961;

  public static final int labelTwo = 2131952962;
}

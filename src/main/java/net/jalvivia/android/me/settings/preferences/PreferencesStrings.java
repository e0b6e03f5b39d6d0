package net.jalvivia.android.me.settings.preferences;

/**
 * Four string resource ids kept in the preferences package.
 */
public final class PreferencesStrings {
  public static final int labelOne = 2131951676;

  public static final int labelTwo = 2131951678;

  public static final int labelThree = 2131951683;

  public static final int labelFour = 2131951693;
}

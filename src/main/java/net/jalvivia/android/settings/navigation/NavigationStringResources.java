package net.jalvivia.android.settings.navigation;

/**
 * String resource identifier of the settings navigation.
 */
public final class NavigationStringResources {
  /**
   * Compile-time constant inlined into callers; recompile them after changing this value.
   */
  public static final int resId = 2131952125;
}

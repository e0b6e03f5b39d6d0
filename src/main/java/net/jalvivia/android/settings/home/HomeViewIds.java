package net.jalvivia.android.settings.home;

/**
 * Toolbar view identifier of the settings home layout.
 */
public final class HomeViewIds {
  /**
   * bind fails with NullPointerException when no child of the inflated layout carries this ID.
   */
  public static final int resId = 2131429746;
}

package net.jalvivia.android.settings.navigation;

/**
 * Content container view identifier of the settings navigation layout.
 */
public final class NavigationViewIds {
  /**
   * Must identify a FragmentContainerView inside the navigation layout, or bind throws.
   */
  public static final int resId = 2131427835;
}

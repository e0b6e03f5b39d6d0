package net.jalvivia.android.settings.navigation;

/**
 * Layout identifier of the settings navigation screen.
 */
public final class NavigationLayoutResources {
  /**
   * bind casts this layout's root to FrameLayout, so the root must stay one.
   */
  public static final int resId = 2131623979;
}

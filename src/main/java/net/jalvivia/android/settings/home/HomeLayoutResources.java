package net.jalvivia.android.settings.home;

/**
 * Layout identifier of the settings home screen.
 */
public final class HomeLayoutResources {
  /**
   * bind casts this layout's root to LinearLayout, so the root must stay one.
   */
  public static final int resId = 2131624228;
}

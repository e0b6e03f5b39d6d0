package net.jalvivia.android.settings.restricted;

/**
 * Layout identifier of the restricted settings screen.
 */
public final class RestrictedLayoutResources {
  /**
   * Root must be a LinearLayout that contains every view listed in RestrictedViewIds.
   */
  public static final int resId = 2131624221;
}

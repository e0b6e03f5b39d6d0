package net.jalvivia.android.common.navigation;

import net.jalvivia.android.R;

/**
 * The animations of the in-activity navigation: a first-level page slides in from the side, a
 * modal page from the bottom; the page left behind fades.
 */
public final class NavigationDefaults {
  public static final int firstEnter = R.anim.nav_first_enter;
  public static final int firstPopExit = R.anim.nav_first_pop_exit;
  public static final int modalEnter = R.anim.nav_modal_enter;
  public static final int modalPopExit = R.anim.nav_modal_pop_exit;
  public static final int commonExit = R.anim.nav_common_exit;
  public static final int commonPopEnter = R.anim.nav_common_pop_enter;
}

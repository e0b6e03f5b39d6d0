/*
 * A single constant that aliases the R.color navigation_status_bar value.
 */
package net.jalvivia.android.common.navigation;

public final class NavigationResourceIds {
  public static final int primaryId = net.jalvivia.android.R.color.navigation_status_bar;
}

package net.jalvivia.android.common.navigation;

/**
 * Integer resource id used by value, not resolved by name.
 */
public final class NavigationResourceIds {
  public static final int primaryId = 2131099996;
}

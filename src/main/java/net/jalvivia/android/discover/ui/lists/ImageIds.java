/*
 * Holds one fixed integer resource identifier, onlineBadgeId, as a compile-time constant.
 */
package net.jalvivia.android.discover.ui.lists;

public final class ImageIds {
  public static final int onlineBadgeId = 2131230974;
}

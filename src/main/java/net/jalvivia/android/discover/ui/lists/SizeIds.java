/*
 * Holds two fixed integer resource identifiers for list item spacing and padding.
 */
package net.jalvivia.android.discover.ui.lists;

public final class SizeIds {
  public static final int itemSpacing = 2131165408;
  public static final int padding = 2131165430;
}

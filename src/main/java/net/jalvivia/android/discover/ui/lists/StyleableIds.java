/*
 * Pairs a one-element attribute identifier array with an index constant of zero.
 */
package net.jalvivia.android.discover.ui.lists;

public final class StyleableIds {
  public static final int styleableIndexOffset = 0;
  public static final int[] styleableAttrs = new int[]{2130968975};
}

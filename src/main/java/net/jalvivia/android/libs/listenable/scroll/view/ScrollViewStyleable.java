/*
 * Holds a zero-valued constant and a one-element integer array, both fixed at class load.
 */
package net.jalvivia.android.libs.listenable.scroll.view;

public final class ScrollViewStyleable {
  public static final int unsetValue = 0;

  public static final int[] attributes = new int[] { 2130969479 };
}

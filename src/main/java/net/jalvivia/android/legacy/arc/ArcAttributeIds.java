/*
 * Holds a three-entry attribute id array plus the indices 0, 1 and 2 of its entries.
 */
package net.jalvivia.android.legacy.arc;

public final class ArcAttributeIds {

  public static final int firstIndex = 0;

  public static final int secondIndex = 1;

  public static final int thirdIndex = 2;

  public static final int[] attributeIds = new int[] {
      2130969792, 2130969793, 2130969794
  };
}

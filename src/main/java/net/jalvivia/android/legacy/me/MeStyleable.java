/*
 * Pairs a three-entry int array with index constants 0 to 2; each index is a position in that
 * array, so reordering its entries changes what each index selects.
 */
package net.jalvivia.android.legacy.me;

public final class MeStyleable {
  public static final int[] meStyleableArray = {
    0x7f04034b, 0x7f04034c, 0x7f040420
  };

  public static final int meStyleableFirst = 0x00000000;

  public static final int meStyleableSecond = 0x00000001;

  public static final int meStyleableThird = 0x00000002;

}

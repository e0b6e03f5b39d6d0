/*
 * Holds four int layout constants for connectivity views; as static final ints with constant
 * initializers they are compile-time constants.
 */
package net.jalvivia.android.legacy.connectivity;

public final class ConnectivityLayouts {
  public static final int connectivityLayoutMain = 0x7f0b01d6;

  public static final int connectivityLayoutItem = 0x7f0b01d7;

  public static final int connectivityLayoutDialog = 0x7f0b01d8;

  public static final int connectivityLayoutRoot = 0x7f0b0288;

}

/*
 * Holds two int attribute constants for the connectivity package.
 */
package net.jalvivia.android.legacy.connectivity;

public final class ConnectivityAttrs {
  public static final int connectivityStyleAttr = 0x7f01004e;

  public static final int connectivityColorAttr = 0x7f01004f;

}

/*
 * Holds one int constant for the default connectivity icon.
 */
package net.jalvivia.android.legacy.connectivity;

public final class ConnectivityIcons {
  public static final int connectivityIconDefault = 0x7f0e00b5;

}

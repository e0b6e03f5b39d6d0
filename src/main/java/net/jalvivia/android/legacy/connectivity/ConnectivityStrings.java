/*
 * Holds two int constants for the connectivity title and message strings.
 */
package net.jalvivia.android.legacy.connectivity;

public final class ConnectivityStrings {
  public static final int connectivityStringTitle = 0x7f130472;

  public static final int connectivityStringMessage = 0x7f130473;

}

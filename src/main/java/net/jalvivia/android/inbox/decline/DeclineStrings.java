/*
 * Integer constants for the decline title and message strings, read by field name.
 */
package net.jalvivia.android.inbox.decline;

public final class DeclineStrings {
  public static final int declineMessage = 2131952463;
  public static final int declineTitle = 2131952464;
}

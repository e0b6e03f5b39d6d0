/*
 * Constants for the breaker's primary and secondary texts, read by field name.
 */
package net.jalvivia.android.inbox.invitations.breaker;

public final class BreakerStrings {
  public static final int primaryText = 2131820550;
  public static final int secondaryText = 2131820551;
}

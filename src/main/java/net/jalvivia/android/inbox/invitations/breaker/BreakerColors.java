/*
 * Single color constant for the breaker background, read by field name.
 */
package net.jalvivia.android.inbox.invitations.breaker;

public final class BreakerColors {
  public static final int breakerBackgroundColor = 2131099703;
}

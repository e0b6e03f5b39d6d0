/*
 * Single style constant for the breaker, read by field name.
 */
package net.jalvivia.android.inbox.invitations.breaker;

public final class BreakerStyles {
  public static final int breakerStyle = 2131952489;
}

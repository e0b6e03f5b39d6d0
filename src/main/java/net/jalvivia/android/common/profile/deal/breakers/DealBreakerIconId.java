package net.jalvivia.android.common.profile.deal.breakers;

/**
 * Resource identifier used by the deal breakers module.
 */
public final class DealBreakerIconId {

  /**
   * Compile-time constant, so callers inline it; rebuild them after changing it.
   */
  public static final int breakerIcon = 2131231179;
}

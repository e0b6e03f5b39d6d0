package net.jalvivia.android.common.profile.deal.breakers;

/**
 * Layout resource identifier used by the deal breakers module.
 */
public final class DealBreakerLayoutId {

  /**
   * Layout id handed to the inflater; callers inline the value when compiled.
   */
  public static final int breakerLayout = 2131624046;
}

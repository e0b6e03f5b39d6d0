package net.jalvivia.android.common.profile.deal.breakers;

/**
 * Styleable attribute identifiers used by the deal breakers module.
 */
public final class DealBreakerStyleable {

  public static final int[] breakerStyleable = {
      2130969221
  };

  /**
   * Position in breakerStyleable; it must stay below that array's length of one.
   */
  public static final int breakerStyleableIndex = 0;
}

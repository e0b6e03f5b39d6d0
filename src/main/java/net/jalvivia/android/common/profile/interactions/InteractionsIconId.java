package net.jalvivia.android.common.profile.interactions;

/**
 * Resource identifier used by the profile interactions module.
 */
public final class InteractionsIconId {

  /**
   * Referenced as a compile-time constant; dependents must recompile after a change.
   */
  public static final int interactionsIcon = 2131231244;
}

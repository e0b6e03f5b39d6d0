package net.jalvivia.android.common.profile.interactions;

/**
 * Resource identifier used by the profile interactions module.
 */
public final class InteractionsStringId {

  /**
   * Inlined into callers at compile time; edits need dependents rebuilt.
   */
  public static final int interactionsString = 2131952392;
}

package net.jalvivia.android.common.profile.interactions;

/**
 * Layout resource identifier used by the profile interactions module.
 */
public final class InteractionsLayoutId {

  /**
   * Layout inflated by InteractionsFlipperBinding.inflate; its root must be a ViewFlipper.
   */
  public static final int interactionsLayout = 2131624209;
}

package net.jalvivia.android.common.profile.full.description;

/**
 * Resource identifier used by the full profile description module.
 */
public final class DescriptionHintId {

  /**
   * Constant int, copied into every use site when compiled.
   */
  public static final int descriptionHint = 2132017968;
}

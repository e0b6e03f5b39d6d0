package net.jalvivia.android.common.profile.full.description;

/**
 * Resource identifiers used by the full profile description module.
 */
public final class DescriptionLabelIds {

  /**
   * Consecutive values; callers inline them, so edits require rebuilding dependent code.
   */
  public static final int descriptionLabelOne = 2131953020;

  public static final int descriptionLabelTwo = 2131953021;
}

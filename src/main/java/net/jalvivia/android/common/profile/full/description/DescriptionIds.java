package net.jalvivia.android.common.profile.full.description;

/**
 * Resource identifiers used by the full profile description module.
 */
public final class DescriptionIds {

  /**
   * Both ids are inlined into callers; rebuild callers after changing either value.
   */
  public static final int descriptionTitle = 2131099692;

  public static final int descriptionBody = 2131099694;
}

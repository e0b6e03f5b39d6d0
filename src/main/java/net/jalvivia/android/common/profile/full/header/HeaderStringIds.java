package net.jalvivia.android.common.profile.full.header;

/**
 * Resource identifiers used by the full profile header module.
 */
public final class HeaderStringIds {

  /**
   * Compile-time constants inlined by callers; changing one needs dependents rebuilt.
   */
  public static final int headerTitle = 2131953029;

  public static final int headerSubtitle = 2131953221;

  public static final int headerFooter = 2131953222;
}

package net.jalvivia.android.libs.design.system;

/**
 * Font resource IDs of the design system.
 */
public final class FontResIds {
  public static final int regular = R.font.regular;

  public static final int bold = R.font.bold;
}

/*
 * Holds four int drawable constants, among them a background, a badge and a divider.
 */
package net.jalvivia.android.libs.design.system;

public final class DesignSystemDrawables {
  public static final int designDrawableBackground = 0x7f080090;

  public static final int designDrawableBadge = 0x7f080125;

  public static final int designDrawableDivider = 0x7f080151;

  public static final int designDrawableFourth = 0x7f0801a3;

}

/*
 * Holds four int attribute constants named surface, primary, secondary and on-surface.
 */
package net.jalvivia.android.libs.design.system;

public final class DesignSystemAttrs {
  public static final int designAttrSurface = 0x7f010050;

  public static final int designAttrPrimary = 0x7f010102;

  public static final int designAttrSecondary = 0x7f0101f3;

  public static final int designAttrOnSurface = 0x7f0104ba;

}

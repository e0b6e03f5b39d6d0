package net.jalvivia.android.libs.design.system;

/**
 * Attribute resource IDs for the design system; change only together with the resources.
 */
public final class DesignSystemAttrs {
  public static final int designAttrFirst = 0x7f040050;

  public static final int designAttrSecond = 0x7f040102;

  public static final int designAttrThird = 0x7f0401f3;

  public static final int designAttrFourth = 0x7f0404ba;

}

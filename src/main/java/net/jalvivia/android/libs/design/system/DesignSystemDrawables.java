package net.jalvivia.android.libs.design.system;

/**
 * Drawable resource IDs; change only together with the resources they identify.
 */
public final class DesignSystemDrawables {
  public static final int designDrawableFirst = 0x7f080090;

  public static final int designDrawableSecond = 0x7f080125;

  public static final int designDrawableThird = 0x7f080151;

  public static final int designDrawableFourth = 0x7f0801a3;

}

package net.jalvivia.android.libs.design.system;

public final class DesignSystemStyles {
  /**
   * Holds four int style constants, among them button and text styles and a neutral theme overlay.
   */
  public static final int designStyleButton = 0x7f140013;

  public static final int designStyleSecond = 0x7f140014;

  public static final int designStyleText = 0x7f14026c;

  public static final int themeOverlayAppNeutral = 0x7f140320;

}

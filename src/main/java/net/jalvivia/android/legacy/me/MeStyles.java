/*
 * Holds two int style constants, a default and an accent variant.
 */
package net.jalvivia.android.legacy.me;

public final class MeStyles {
  public static final int meStyleDefault = 0x7f130405;

  public static final int meStyleAccent = 0x7f130406;

}

/*
 * Holds one int constant for the default string.
 */
package net.jalvivia.android.libs.design.system;

public final class DesignSystemStrings {
  public static final int designStringDefault = 0x7f13005f;

}

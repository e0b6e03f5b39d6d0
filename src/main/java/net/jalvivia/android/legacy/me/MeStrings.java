/*
 * Holds one int constant for the me title string.
 */
package net.jalvivia.android.legacy.me;

public final class MeStrings {
  public static final int meStringTitle = 0x7f120005;

}

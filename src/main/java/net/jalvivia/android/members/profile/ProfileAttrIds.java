/*
 * Holds two int constants, assigned once when the class is first initialized.
 */
package net.jalvivia.android.members.profile;

public final class ProfileAttrIds {

  public static final int profileAttrFirst;
  public static final int profileAttrSecond;

  static {
    profileAttrFirst = 2130772012;
    profileAttrSecond = 2130772013;
  }
}

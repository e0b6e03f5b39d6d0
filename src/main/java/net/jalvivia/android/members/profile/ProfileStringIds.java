/*
 * Holds one int constant, set in a static initializer block.
 */
package net.jalvivia.android.members.profile;

public final class ProfileStringIds {

  public static final int profileString;

  static {
    profileString = 2131689482;
  }
}

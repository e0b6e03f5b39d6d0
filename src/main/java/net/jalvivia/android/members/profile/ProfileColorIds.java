/*
 * Holds one int constant, assigned when the class first initializes.
 */
package net.jalvivia.android.members.profile;

public final class ProfileColorIds {

  public static final int profileColor;

  static {
    profileColor = 2131099694;
  }
}

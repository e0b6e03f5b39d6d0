/*
 * Compile-time int constant named all_done; callers inline its value.
 */
package net.jalvivia.android.user.edit.profile;

public final class EditProfileStrings {
  public static final int all_done = 2131689474;
}

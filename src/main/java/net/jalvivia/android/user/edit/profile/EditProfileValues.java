/*
 * Compile-time int constant named colorBackground; callers inline its value.
 */
package net.jalvivia.android.user.edit.profile;

public final class EditProfileValues {
  public static final int colorBackground = 2131099945;
}

/*
 * EditProfileStyleable_second is index 0 into the one-element EditProfileStyleable array.
 */
package net.jalvivia.android.user.edit.profile;

public final class EditProfileStyleables {
  public static final int EditProfileStyleable_second = 0;

  public static final int[] EditProfileStyleable = {
    2130969022
  };
}

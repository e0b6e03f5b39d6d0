package net.jalvivia.android.user.edit.profile;

import net.jalvivia.android.R;

/** Style resource ids that the files of this package name; they point at R by name. */
public final class EditProfileStyles {
  public static final int dialogAnimation = R.style.EditProfileDialogAnimation;
  public static final int dialogTheme = R.style.EditProfileDialogTheme;
}

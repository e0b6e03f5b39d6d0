package net.jalvivia.android.user.edit.profile;

import net.jalvivia.android.R;

/** Style resource ids that the files of this package name; they point at R by name. */
public final class ProfileStyleResIds {
  public static final int modify_answer_dialog = R.style.ProfileModifyAnswerDialog;
  public static final int thematic_announce_dialog = R.style.ProfileThematicAnnounceDialog;
}

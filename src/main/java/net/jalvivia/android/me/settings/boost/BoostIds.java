package net.jalvivia.android.me.settings.boost;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class BoostIds {
  public static final int captionId = R.id.settings_boost_caption_id;
  public static final int checkBoxId = R.id.settings_boost_check_box_id;
  public static final int frameId = R.id.settings_boost_frame_id;
  public static final int imageId = R.id.settings_boost_image_id;
  public static final int progressId = R.id.settings_boost_progress_id;
  public static final int textId = R.id.settings_boost_text_id;
}

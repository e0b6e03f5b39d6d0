/*
 * Each of the twenty fields takes the R.id named account_ plus its own name in snake case; for
 * example, summaryTitleText gives account_summary_title_text.
 */
package net.jalvivia.android.settings.account;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class AccountViewIds {
  /**
   * FragmentSettingsAccountBinding looks up its views by settings_account_ ids, and none of those
   * appear here.
   */
  public static final int ageInfo = R.id.account_age_info;
  public static final int ageText = R.id.account_age_text;
  public static final int avatarImage = R.id.account_avatar_image;
  public static final int bioText = R.id.account_bio_text;
  public static final int bodyText = R.id.account_body_text;
  public static final int bodyWeight = R.id.account_body_weight;
  public static final int contentFlipper = R.id.account_content_flipper;
  public static final int divider = R.id.account_divider;
  public static final int heightInfo = R.id.account_height_info;
  public static final int infoContainer = R.id.account_info_container;
  public static final int locationText = R.id.account_location_text;
  public static final int loginContainer = R.id.account_login_container;
  public static final int photoImage = R.id.account_photo_image;
  public static final int relationText = R.id.account_relation_text;
  public static final int summarySubtitleText = R.id.account_summary_subtitle_text;
  public static final int summaryTitleText = R.id.account_summary_title_text;
  public static final int thumbnailContainer = R.id.account_thumbnail_container;
  public static final int titleText = R.id.account_title_text;
  /**
   * userInfo and infoContainer are separate ids despite their similar names.
   */
  public static final int userInfo = R.id.account_user_info;
  public static final int weightInfo = R.id.account_weight_info;
}

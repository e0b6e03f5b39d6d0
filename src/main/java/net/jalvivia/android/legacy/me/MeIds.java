/*
 * Names the view ids of the legacy me screen from the app's R, so callers can use short field
 * names. The fragment container id is kept apart in MeViewIds. Of the five bottom containers, only
 * the first two have a matching link id here.
 */
package net.jalvivia.android.legacy.me;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class MeIds {
  public static final int avatarImage = R.id.me_legacy_avatar_image;
  public static final int fifthBottomContainer = R.id.me_legacy_fifth_bottom_container;
  public static final int firstBottomContainer = R.id.me_legacy_first_bottom_container;
  /**
   * Links exist only for the first and second bottom containers. The third to fifth containers
   * have no link ids here.
   */
  public static final int firstBottomLink = R.id.me_legacy_first_bottom_link;
  public static final int fourthBottomContainer = R.id.me_legacy_fourth_bottom_container;
  public static final int meCard = R.id.me_legacy_me_card;
  public static final int secondBottomContainer = R.id.me_legacy_second_bottom_container;
  public static final int secondBottomLink = R.id.me_legacy_second_bottom_link;
  public static final int sideMenuContainer = R.id.me_legacy_side_menu_container;
  public static final int subtitleText = R.id.me_legacy_subtitle_text;
  public static final int textView = R.id.me_legacy_text_view;
  public static final int thirdBottomContainer = R.id.me_legacy_third_bottom_container;
  public static final int titleText = R.id.me_legacy_title_text;
}

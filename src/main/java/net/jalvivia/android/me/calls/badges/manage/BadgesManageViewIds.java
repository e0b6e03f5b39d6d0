/*
 * Gives the badge management screen's view id resources short names, and each field copies one
 * generated R.id value.
 */
package net.jalvivia.android.me.calls.badges.manage;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class BadgesManageViewIds {
  public static final int contentId = R.id.badges_manage_content_id;
  public static final int errorViewId = R.id.badges_manage_error_view_id;
  public static final int firstIconId = R.id.badges_manage_first_icon_id;
  public static final int firstLabelId = R.id.badges_manage_first_label_id;
  public static final int firstSwitchId = R.id.badges_manage_first_switch_id;
  /**
   * flipperId names the flipper whose displayed child the fragment switches between content and
   * the other child.
   */
  public static final int flipperId = R.id.badges_manage_flipper_id;
  public static final int secondIconId = R.id.badges_manage_second_icon_id;
  public static final int secondLabelId = R.id.badges_manage_second_label_id;
  public static final int secondSwitchId = R.id.badges_manage_second_switch_id;
  /**
   * thirdLabelId has no matching icon or switch id, unlike the first and second rows.
   */
  public static final int thirdLabelId = R.id.badges_manage_third_label_id;
  public static final int toolbarId = R.id.badges_manage_toolbar_id;
}

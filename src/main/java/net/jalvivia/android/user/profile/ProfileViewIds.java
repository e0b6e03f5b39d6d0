/*
 * Gathers the view ids of the full-profile screen into int fields, each read from the matching
 * R.id entry, so code in this package can name them without the profile_full_ prefix.
 */
package net.jalvivia.android.user.profile;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class ProfileViewIds {
  /**
   * Each name is the id with profile_full_ dropped and the rest in camelCase, so
   * profile_full_full_description_view becomes fullDescriptionView and keeps the doubled word.
   */
  public static final int callBadgesView = R.id.profile_full_call_badges_view;
  public static final int contentFrame = R.id.profile_full_content_frame;
  public static final int dealBreakersView = R.id.profile_full_deal_breakers_view;
  public static final int errorView = R.id.profile_full_error_view;
  public static final int fullDescriptionView = R.id.profile_full_full_description_view;
  public static final int headerView = R.id.profile_full_header_view;
  public static final int photoSliderView = R.id.profile_full_photo_slider_view;
  public static final int profileContent = R.id.profile_full_profile_content;
  public static final int reflistView = R.id.profile_full_reflist_view;
  public static final int scrollView = R.id.profile_full_scroll_view;
  public static final int thematicAnnounceView = R.id.profile_full_thematic_announce_view;
  public static final int toolbar = R.id.profile_full_toolbar;
  public static final int viewFlipper = R.id.profile_full_view_flipper;
}

/*
 * Re-exports the sent screens' view ids from the app's R class as static int constants. The class
 * holds only these fields.
 */
package net.jalvivia.android.inbox.invitations.sent;

import net.jalvivia.android.R;

/** View ids of the sent screens. */
public final class SentViewIds {

  /**
   * Each field holds the R id of the view with the same suffix. Renaming an id in a layout breaks
   * compilation here until its field is updated.
   */
  public static final int actionButton = R.id.sent_action_button;
  public static final int actionLayout = R.id.sent_action_layout;
  public static final int actionListView = R.id.sent_action_list_view;
  public static final int actionView = R.id.sent_action_view;
  public static final int image = R.id.sent_image;
  public static final int infoLayout = R.id.sent_info_layout;
  public static final int invitationsListView = R.id.sent_invitations_list_view;
  public static final int listLayout = R.id.sent_list_layout;
  public static final int scrollImage = R.id.sent_scroll_image;
  public static final int scrollLayout = R.id.sent_scroll_layout;
  public static final int scrollTitle = R.id.sent_scroll_title;
  /**
   * The flipper whose loading child SentStatusBinding describes.
   */
  public static final int statusFlipper = R.id.sent_status_flipper;
  public static final int statusLayout = R.id.sent_status_layout;
  public static final int subtitleView = R.id.sent_subtitle_view;
  public static final int title = R.id.sent_title;
  public static final int toolbar = R.id.sent_toolbar;
  public static final int topSubtitleView = R.id.sent_top_subtitle_view;
}

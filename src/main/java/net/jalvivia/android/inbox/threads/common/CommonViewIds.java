/*
 * Re-exports the view ids of a thread item row from R as static int constants.
 */
package net.jalvivia.android.inbox.threads.common;

import net.jalvivia.android.R;

/** View ids of the thread item screens. */
public final class CommonViewIds {

  public static final int avatar = R.id.thread_item_avatar;
  public static final int avatarLayout = R.id.thread_item_avatar_layout;
  public static final int badge = R.id.thread_item_badge;
  public static final int barrier = R.id.thread_item_barrier;
  /**
   * The fields are in alphabetical order, so iconThree comes before iconTwo. The ids do not depend
   * on this order.
   */
  public static final int iconOne = R.id.thread_item_icon_one;
  public static final int iconThree = R.id.thread_item_icon_three;
  public static final int iconTwo = R.id.thread_item_icon_two;
  public static final int nameText = R.id.thread_item_name_text;
  public static final int statusIcon = R.id.thread_item_status_icon;
  public static final int timeText = R.id.thread_item_time_text;
}

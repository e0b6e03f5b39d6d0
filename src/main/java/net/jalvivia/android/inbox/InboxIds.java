/*
 * Copies inbox view ids from the app's R class into public int constants, so inbox code can refer
 * to them through InboxIds.
 */
package net.jalvivia.android.inbox;

import net.jalvivia.android.R;

/** View ids of the inbox screens. */
public final class InboxIds {

  /**
   * Each constant only mirrors an R.id entry, so a renamed layout id needs the matching change
   * here.
   */
  public static final int appBar = R.id.inbox_app_bar;
  public static final int breaker = R.id.inbox_breaker;
  public static final int detail = R.id.inbox_detail;
  public static final int fragmentContainer = R.id.inbox_fragment_container;
  public static final int icon = R.id.inbox_icon;
  public static final int label = R.id.inbox_label;
  public static final int linearLayout = R.id.inbox_linear_layout;
  public static final int textView = R.id.inbox_text_view;
  public static final int threads = R.id.inbox_threads;
  public static final int toolbar = R.id.inbox_toolbar;
}

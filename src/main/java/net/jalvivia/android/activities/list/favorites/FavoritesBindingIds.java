/*
 * Names the R.id values that the favorites bindings look up. imageView through toolbar serve the
 * main pager binding. header, errorList, loader, membersList and flipper serve both list bindings,
 * while paymentWithList serves the received one.
 */
package net.jalvivia.android.activities.list.favorites;

import net.jalvivia.android.R;

public final class FavoritesBindingIds {
  public static final int imageView = R.id.favorites_contact_filter;
  public static final int frameLayout = R.id.favorites_frame;
  /**
   * Points at the counter id. The main binding binds this view as a CounterCardBinding.
   */
  public static final int container = R.id.favorites_counter;
  public static final int pager = R.id.favorites_pager;
  public static final int tabs = R.id.favorites_tabs;
  public static final int tabsContainer = R.id.favorites_tabs_container;
  public static final int toolbar = R.id.favorites_toolbar;
  public static final int header = R.id.favorites_header;
  public static final int headerViewContainer = R.id.favorites_empty_feed;
  public static final int emptyHeaderView = R.id.favorites_empty_header_view;
  public static final int errorList = R.id.favorites_error_list;
  public static final int loader = R.id.favorites_loader;
  public static final int membersList = R.id.favorites_members_list;
  public static final int paymentWithList = R.id.favorites_payment_list;
  public static final int flipper = R.id.favorites_flipper;
}

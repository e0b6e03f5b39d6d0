/*
 * Re-exports the threads screen's view ids from R as static int constants. The views fall into
 * footer, header and search groups plus the threads containers.
 */
package net.jalvivia.android.inbox.threads;

import net.jalvivia.android.R;

/** View ids of the threads screens. */
public final class ThreadsViewIds {

  public static final int footerButton = R.id.threads_footer_button;
  public static final int footerImage = R.id.threads_footer_image;
  public static final int footerText = R.id.threads_footer_text;
  public static final int footerTitle = R.id.threads_footer_title;
  public static final int headerButton = R.id.threads_header_button;
  public static final int headerImage = R.id.threads_header_image;
  public static final int headerText = R.id.threads_header_text;
  public static final int searchButton = R.id.threads_search_button;
  public static final int searchImage = R.id.threads_search_image;
  public static final int searchText = R.id.threads_search_text;
  public static final int searchTitle = R.id.threads_search_title;
  /**
   * Each field drops the threads_ prefix of its id. So threadsFooter maps to
   * threads_threads_footer while footerButton maps to threads_footer_button, and the two are
   * distinct ids.
   */
  public static final int threadsFooter = R.id.threads_threads_footer;
  public static final int threadsHeader = R.id.threads_threads_header;
  public static final int threadsList = R.id.threads_threads_list;
  public static final int threadsRecyclerView = R.id.threads_threads_recycler_view;
  public static final int threadsSearch = R.id.threads_threads_search;
}

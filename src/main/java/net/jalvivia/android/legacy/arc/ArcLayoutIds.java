package net.jalvivia.android.legacy.arc;

import net.jalvivia.android.R;

/** Layout resource ids that the files of this package name; they point at R by name. */
public final class ArcLayoutIds {
  public static final int benefitsLayout = R.layout.arc_benefits_layout;
  public static final int cancellationScrollLayout = R.layout.arc_cancellation_scroll_layout;
  public static final int cancellationTopLayout = R.layout.arc_cancellation_top_layout;
  public static final int congratsLayout = R.layout.arc_congrats_layout;
  public static final int radioOptionsLayout = R.layout.arc_radio_options_layout;
  public static final int reasonRowLayout = R.layout.arc_reason_row_layout;
  public static final int soLayout = R.layout.arc_so_layout;
  public static final int sorryLayout = R.layout.arc_sorry_layout;
  public static final int toolbarLayout = R.layout.arc_toolbar_layout;
}

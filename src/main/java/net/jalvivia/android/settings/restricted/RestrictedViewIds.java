package net.jalvivia.android.settings.restricted;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class RestrictedViewIds {
  public static final int firstFragmentId = R.id.restricted_first_fragment_id;
  public static final int layoutId = R.id.restricted_layout_id;
  public static final int secondFragmentId = R.id.restricted_second_fragment_id;
  public static final int thirdFragmentId = R.id.restricted_third_fragment_id;
  public static final int toolbarId = R.id.restricted_toolbar_id;
}

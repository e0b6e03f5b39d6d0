package net.jalvivia.android.legacy.me;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class MeViewIds {
  public static final int fragmentContainer = R.id.me_legacy_fragment_container;
}

package net.jalvivia.android.common.android;

import net.jalvivia.android.R;

/**
 * Dimensions of the legacy activity bases, by name.
 */
public final class Dimensions {
    public static final int toolbarElevation = R.dimen.toolbar_elevation;
}

package net.jalvivia.android.common.android;

import net.jalvivia.android.R;

/**
 * View ids of the legacy activity bases, by name.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
}

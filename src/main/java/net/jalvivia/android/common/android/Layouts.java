package net.jalvivia.android.common.android;

import net.jalvivia.android.R;

/**
 * Layouts of the legacy activity bases, by name.
 */
public final class Layouts {
    public static final int modalActivity = R.layout.modal_activity;
}

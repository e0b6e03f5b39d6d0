package net.jalvivia.android.common.toolbar.controller.legacy;

import net.jalvivia.android.R;

/**
 * Resource ids of the legacy toolbar texts.
 */
public final class LegacyToolbarStrings {

    public static final int titleStringId = R.string.legacy_toolbar_back;

    public static final int subtitleStringId = R.string.legacy_toolbar_age;
}

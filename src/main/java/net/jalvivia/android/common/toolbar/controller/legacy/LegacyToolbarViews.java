package net.jalvivia.android.common.toolbar.controller.legacy;

import net.jalvivia.android.R;

/**
 * View ids of the member view that the legacy toolbar shows.
 */
public final class LegacyToolbarViews {
    public static final int memberView = R.id.legacy_toolbar_member;
    public static final int moreButton = R.id.legacy_toolbar_more;
    public static final int badge = R.id.legacy_toolbar_badge;
    public static final int title = R.id.legacy_toolbar_title;
    public static final int subtitle = R.id.legacy_toolbar_subtitle;
}

/*
 * Holds the resource ids of the profile gallery and its picture pages under short names, so
 * callers can use these names instead of R.
 */
package net.jalvivia.android.app.screen.activities.profile;

import net.jalvivia.android.R;

/**
 * View ids of the profile gallery and of its picture pages.
 */
public final class ProfileViewIds {
    public static final int interactionsContainer = R.id.profile_gallery_interactions;
    public static final int headerView = R.id.profile_gallery_header;
    public static final int viewPager = R.id.profile_gallery_pager;
    public static final int tabLayout = R.id.profile_gallery_tabs;
    /**
     * These last two ids belong to a single picture page, not to the gallery.
     */
    public static final int loadingView = R.id.picture_preview_loading;
    public static final int pictureView = R.id.picture_preview_picture;
}

package net.jalvivia.android.profile;

import net.jalvivia.android.R;

/**
 * View ids of the profile header (app bar) layout, by name.
 */
public final class ProfileViewIds {
    public static final int collapsingToolbarId = R.id.profile_header_collapsing_toolbar;
    public static final int headerId = R.id.profile_header_header;
    public static final int imageId = R.id.profile_header_image;
    public static final int titleId = R.id.profile_header_title;
    public static final int toolbarId = R.id.profile_header_toolbar;
}

/*
 * Short names for the blocked-profiles R.id values: the screen's content container and toolbar,
 * then the header, error list, loader, members list, button, title, image and empty list.
 * BlockedProfilesFragment puts its list fragment into content.
 */
package net.jalvivia.android.activities.lists.blocked.profiles;

import net.jalvivia.android.R;

/**
 * View ids of the blocked-profiles layouts, read by their bindings.
 */
public final class BlockedProfilesViewIds {

    public static final int content = R.id.blocked_profiles_content;
    public static final int toolbar = R.id.blocked_profiles_toolbar;
    public static final int header = R.id.blocked_profiles_header;
    public static final int errorList = R.id.blocked_profiles_error_list;
    public static final int loaderList = R.id.blocked_profiles_loader_list;
    public static final int membersList = R.id.blocked_profiles_members_list;
    public static final int button = R.id.blocked_profiles_button;
    public static final int title = R.id.blocked_profiles_title;
    public static final int image = R.id.blocked_profiles_image;
    public static final int emptyList = R.id.blocked_profiles_empty_list;
}

/*
 * Exposes the full profile's view ids from the app's R class as int constants, kept in
 * alphabetical order of name. Each constant is the camel-case form of its id after the
 * profile_full_ prefix, as backButton is for profile_full_back_button.
 */
package net.jalvivia.android.members.profile;

import net.jalvivia.android.R;

/**
 * View ids of the member's full profile layouts, by name.
 */
public final class ProfileViewIds {
    public static final int actions = R.id.profile_full_actions;
    public static final int backButton = R.id.profile_full_back_button;
    public static final int badges = R.id.profile_full_badges;
    public static final int contentLayout = R.id.profile_full_content_layout;
    public static final int dealBreakers = R.id.profile_full_deal_breakers;
    public static final int fab = R.id.profile_full_fab;
    public static final int flipper = R.id.profile_full_flipper;
    public static final int frameBottom = R.id.profile_full_frame_bottom;
    public static final int frameTop = R.id.profile_full_frame_top;
    /**
     * Here the prefix is followed by full_content, so full appears twice in the id; contentLayout
     * above is a separate id.
     */
    public static final int fullContent = R.id.profile_full_full_content;
    public static final int fullDescription = R.id.profile_full_full_description;
    public static final int header = R.id.profile_full_header;
    public static final int lastConnection = R.id.profile_full_last_connection;
    public static final int photoSlider = R.id.profile_full_photo_slider;
    /**
     * reflist is written as one word in both the constant and the id, so its camel-case form stays
     * lowercase.
     */
    public static final int reflist = R.id.profile_full_reflist;
    public static final int scrollView = R.id.profile_full_scroll_view;
    public static final int similarities = R.id.profile_full_similarities;
    public static final int space = R.id.profile_full_space;
    public static final int spaceLayout = R.id.profile_full_space_layout;
    public static final int subtitle = R.id.profile_full_subtitle;
    public static final int thematicAnnounce = R.id.profile_full_thematic_announce;
    public static final int title = R.id.profile_full_title;
}

/*
 * Gives the member card's view and menu item ids short names, so Java code, Kotlin code and
 * bindings such as MemberFooterBinding read them from one place.
 */
package net.jalvivia.android.one.profile.view.member;

import net.jalvivia.android.R;

/** View and menu item ids of the member card (OneProfileViewMemberFragment and its bindings). */
public final class MemberViewIds {
    /**
     * The actions block has four ids: its container, button, text and title.
     */
    public static final int actions = R.id.member_actions;
    public static final int actionsButton = R.id.member_actions_button;
    public static final int actionsText = R.id.member_actions_text;
    public static final int actionsTitle = R.id.member_actions_title;
    /**
     * This is a menu item id, not a view id, and so is reportMenuItem.
     */
    public static final int blockMenuItem = R.id.member_block_menu_item;
    /**
     * The fab bar has a container and three fabs, numbered first to third.
     */
    public static final int buttonBarFab = R.id.member_button_bar_fab;
    public static final int callBadges = R.id.member_call_badges;
    public static final int centeredToolbar = R.id.member_centered_toolbar;
    public static final int contentLayout = R.id.member_content_layout;
    public static final int dealBreakers = R.id.member_deal_breakers;
    public static final int details = R.id.member_details;
    public static final int detailsLayout = R.id.member_details_layout;
    public static final int fabContainer = R.id.member_fab_container;
    public static final int firstFab = R.id.member_first_fab;
    public static final int flipper = R.id.member_flipper;
    public static final int footer = R.id.member_footer;
    public static final int fullDescription = R.id.member_full_description;
    /**
     * Unlike every other entry, this one points at a header_ id rather than a member_ one, so a
     * search for member_ ids misses it.
     */
    public static final int gentlemanBadge = R.id.header_gentleman_badge;
    public static final int lastConnection = R.id.member_last_connection;
    public static final int lastEncounters = R.id.member_last_encounters;
    public static final int photoSlider = R.id.member_photo_slider;
    public static final int premium = R.id.member_premium;
    public static final int profileHeader = R.id.member_profile_header;
    public static final int reflist = R.id.member_reflist;
    public static final int reportMenuItem = R.id.member_report_menu_item;
    public static final int scrollView = R.id.member_scroll_view;
    public static final int secondFab = R.id.member_second_fab;
    public static final int similarities = R.id.member_similarities;
    public static final int spotifyContainer = R.id.member_spotify_container;
    public static final int thematicAnnounce = R.id.member_thematic_announce;
    public static final int thirdFab = R.id.member_third_fab;
    public static final int toolbar = R.id.member_toolbar;
    /**
     * MemberFooterBinding.bind looks this id up. A layout without it fails there with a
     * missing-view error.
     */
    public static final int retryButton = R.id.member_retry_button;
}

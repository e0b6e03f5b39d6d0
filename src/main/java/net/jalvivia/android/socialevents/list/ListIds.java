/*
 * Maps short camel-case names to R.id fields named social_events_ plus the snake-case form of the
 * same name, such as actionButton to social_events_action_button. Only id values are held. Each
 * constant is a plain alias, so changing which view a name means requires editing the R.id
 * reference on its line.
 */
package net.jalvivia.android.socialevents.list;

import net.jalvivia.android.R;

/**
 * View ids of the events list layouts, read by their bindings.
 */
public final class ListIds {

    /**
     * The constants run in alphabetical order of name, with uppercase before lowercase, so
     * secondChip comes before secondaryText. A new id keeps that order by going in its sorted
     * place.
     */
    public static final int actionButton = R.id.social_events_action_button;
    public static final int attendeesText = R.id.social_events_attendees_text;
    public static final int badgeImage = R.id.social_events_badge_image;
    public static final int banner = R.id.social_events_banner;
    public static final int cardTitle = R.id.social_events_card_title;
    public static final int cardView = R.id.social_events_card_view;
    /**
     * chip and secondChip are separate ids here. EventDetailIds.chip is yet another field,
     * R.id.events_detail_chip, so the two packages' chips never share an id.
     */
    public static final int chip = R.id.social_events_chip;
    public static final int contentView = R.id.social_events_content_view;
    public static final int countText = R.id.social_events_count_text;
    public static final int coverImage = R.id.social_events_cover_image;
    public static final int dateText = R.id.social_events_date_text;
    public static final int distanceText = R.id.social_events_distance_text;
    public static final int emptyAction = R.id.social_events_empty_action;
    public static final int emptyIcon = R.id.social_events_empty_icon;
    public static final int emptyMessage = R.id.social_events_empty_message;
    public static final int emptyText = R.id.social_events_empty_text;
    /**
     * errorPage and errorView are distinct ids. EventDetailIds and RegistrationIds each have their
     * own errorPage, pointing at R.id fields with different prefixes, so errorPage from one class
     * cannot stand in for another.
     */
    public static final int errorPage = R.id.social_events_error_page;
    public static final int errorView = R.id.social_events_error_view;
    public static final int eventList = R.id.social_events_event_list;
    public static final int extraText = R.id.social_events_extra_text;
    public static final int featuredList = R.id.social_events_featured_list;
    public static final int filtersSection = R.id.social_events_filters_section;
    /**
     * Three flipper ids exist: flipper, mainFlipper and viewFlipper, each its own R.id field. A
     * binding that finds no view for the one it asks for gets null from the lookup.
     */
    public static final int flipper = R.id.social_events_flipper;
    public static final int footerSection = R.id.social_events_footer_section;
    public static final int fragmentToolbar = R.id.social_events_fragment_toolbar;
    public static final int guideline = R.id.social_events_guideline;
    public static final int header = R.id.social_events_header;
    public static final int headerSection = R.id.social_events_header_section;
    public static final int hiddenText = R.id.social_events_hidden_text;
    public static final int infoText = R.id.social_events_info_text;
    public static final int loadingView = R.id.social_events_loading_view;
    public static final int mainFlipper = R.id.social_events_main_flipper;
    public static final int overlayImage = R.id.social_events_overlay_image;
    public static final int pagedList = R.id.social_events_paged_list;
    public static final int photoView = R.id.social_events_photo_view;
    public static final int primaryText = R.id.social_events_primary_text;
    public static final int secondChip = R.id.social_events_second_chip;
    public static final int secondaryText = R.id.social_events_secondary_text;
    /**
     * The seven shimmer ids are ordered by the spelling of their number words, not by numeric
     * value, so shimmerFive comes first and shimmerTwo last.
     */
    public static final int shimmerFive = R.id.social_events_shimmer_five;
    public static final int shimmerFour = R.id.social_events_shimmer_four;
    public static final int shimmerOne = R.id.social_events_shimmer_one;
    public static final int shimmerSeven = R.id.social_events_shimmer_seven;
    public static final int shimmerSix = R.id.social_events_shimmer_six;
    public static final int shimmerThree = R.id.social_events_shimmer_three;
    public static final int shimmerTwo = R.id.social_events_shimmer_two;
    public static final int sortBarSection = R.id.social_events_sort_bar_section;
    public static final int spacer = R.id.social_events_spacer;
    public static final int statusText = R.id.social_events_status_text;
    public static final int subtitleText = R.id.social_events_subtitle_text;
    public static final int thumbnail = R.id.social_events_thumbnail;
    public static final int titleText = R.id.social_events_title_text;
    /**
     * toolbar, toolbarLayout and fragmentToolbar are three separate ids, each from its own R.id
     * field.
     */
    public static final int toolbar = R.id.social_events_toolbar;
    public static final int toolbarLayout = R.id.social_events_toolbar_layout;
    public static final int trailingText = R.id.social_events_trailing_text;
    public static final int viewFlipper = R.id.social_events_view_flipper;
}

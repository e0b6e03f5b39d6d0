/*
 * Gathers the contact filter screen's view ids under short names. Each field copies one R.id value
 * and is named by dropping the contact_filter_ prefix and camel-casing the rest, so
 * contact_filter_footer_switch becomes footerSwitch. Because every value is read from R.id,
 * renaming or removing a layout id breaks compilation here rather than a lookup at runtime.
 */
package net.jalvivia.android.contact.filter.home;

/** View ids of the contact filter layouts, looked up by the binding classes of the databinding package. */
public final class FilterHomeIds {

    public static final int applyButton = R.id.contact_filter_apply_button;
    public static final int cardIcon = R.id.contact_filter_card_icon;
    public static final int cardTitle = R.id.contact_filter_card_title;
    public static final int closeButton = R.id.contact_filter_close_button;
    public static final int confirmButton = R.id.contact_filter_confirm_button;
    public static final int contentLayout = R.id.contact_filter_content_layout;
    public static final int emptyTitle = R.id.contact_filter_empty_title;
    public static final int emptyView = R.id.contact_filter_empty_view;
    public static final int errorView = R.id.contact_filter_error_view;
    /**
     * Fields run in alphabetical order, not layout order, so position in this class says nothing
     * about position on screen.
     */
    public static final int flipper = R.id.contact_filter_flipper;
    /**
     * Six ids share the footer prefix (card, layout, panel, subtitle, switch, title); their R.id
     * names differ only in the last word.
     */
    public static final int footerCard = R.id.contact_filter_footer_card;
    public static final int footerLayout = R.id.contact_filter_footer_layout;
    public static final int footerPanel = R.id.contact_filter_footer_panel;
    public static final int footerSubtitle = R.id.contact_filter_footer_subtitle;
    public static final int footerSwitch = R.id.contact_filter_footer_switch;
    public static final int footerTitle = R.id.contact_filter_footer_title;
    public static final int headerIcon = R.id.contact_filter_header_icon;
    public static final int headerTitle = R.id.contact_filter_header_title;
    public static final int helpButton = R.id.contact_filter_help_button;
    public static final int imageView = R.id.contact_filter_image_view;
    public static final int listLayout = R.id.contact_filter_list_layout;
    public static final int loadingButton = R.id.contact_filter_loading_button;
    public static final int loadingPanel = R.id.contact_filter_loading_panel;
    public static final int loadingShimmer = R.id.contact_filter_loading_shimmer;
    public static final int messagePanel = R.id.contact_filter_message_panel;
    public static final int messageView = R.id.contact_filter_message_view;
    public static final int recyclerView = R.id.contact_filter_recycler_view;
    public static final int resetButton = R.id.contact_filter_reset_button;
    public static final int resultsPanel = R.id.contact_filter_results_panel;
    public static final int retryButton = R.id.contact_filter_retry_button;
    /**
     * The three shimmer placeholders sort as One, Three, Two; refer to them by name, not by
     * position.
     */
    public static final int shimmerOne = R.id.contact_filter_shimmer_one;
    public static final int shimmerThree = R.id.contact_filter_shimmer_three;
    public static final int shimmerTwo = R.id.contact_filter_shimmer_two;
    public static final int summaryPanel = R.id.contact_filter_summary_panel;
    public static final int summaryTitle = R.id.contact_filter_summary_title;
    public static final int switchMaterial = R.id.contact_filter_switch_material;
    /**
     * Nine numbered switch rows, contact_filter_switch_row_one to _nine, sorted by their
     * spelled-out number, so Eight comes first and Two last.
     */
    public static final int switchRowEight = R.id.contact_filter_switch_row_eight;
    public static final int switchRowFive = R.id.contact_filter_switch_row_five;
    public static final int switchRowFour = R.id.contact_filter_switch_row_four;
    public static final int switchRowNine = R.id.contact_filter_switch_row_nine;
    public static final int switchRowOne = R.id.contact_filter_switch_row_one;
    public static final int switchRowSeven = R.id.contact_filter_switch_row_seven;
    public static final int switchRowSix = R.id.contact_filter_switch_row_six;
    public static final int switchRowThree = R.id.contact_filter_switch_row_three;
    public static final int switchRowTwo = R.id.contact_filter_switch_row_two;
    public static final int switchView = R.id.contact_filter_switch_view;
    public static final int titleView = R.id.contact_filter_title_view;
    public static final int toolbar = R.id.contact_filter_toolbar;
}

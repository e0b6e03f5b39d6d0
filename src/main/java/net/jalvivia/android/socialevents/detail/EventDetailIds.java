/*
 * Maps each short name to the R.id field with the events_detail_ prefix and the same suffix,
 * holding only id values and no views. FragmentEventDetailBinding.bind reads these constants to
 * find the root-level views of the detail screen.
 */
package net.jalvivia.android.socialevents.detail;

/**
 * View ids of the detail layouts, by name.
 */
public final class EventDetailIds {
    /**
     * Names from actionText through trailingIcon follow alphabetical order, and the error and
     * root-level ids after them do not.
     */
    public static final int actionText = R.id.events_detail_actionText;
    public static final int avatarImage = R.id.events_detail_avatarImage;
    public static final int captionText = R.id.events_detail_captionText;
    public static final int chip = R.id.events_detail_chip;
    public static final int dateText = R.id.events_detail_dateText;
    public static final int divider = R.id.events_detail_divider;
    public static final int emptyText = R.id.events_detail_emptyText;
    public static final int firstList = R.id.events_detail_firstList;
    public static final int footerText = R.id.events_detail_footerText;
    public static final int infoItemA = R.id.events_detail_infoItemA;
    public static final int infoItemB = R.id.events_detail_infoItemB;
    public static final int leadingIcon = R.id.events_detail_leadingIcon;
    public static final int locationIcon = R.id.events_detail_locationIcon;
    public static final int priceText = R.id.events_detail_priceText;
    public static final int primaryItem = R.id.events_detail_primaryItem;
    public static final int secondList = R.id.events_detail_secondList;
    public static final int secondaryItem = R.id.events_detail_secondaryItem;
    public static final int spacing = R.id.events_detail_spacing;
    public static final int subtitleText = R.id.events_detail_subtitleText;
    public static final int titleText = R.id.events_detail_titleText;
    public static final int toolbar = R.id.events_detail_toolbar;
    public static final int trailingIcon = R.id.events_detail_trailingIcon;
    public static final int errorPage = R.id.events_detail_errorPage;
    public static final int errorToolbar = R.id.events_detail_errorToolbar;
    /**
     * FragmentEventDetailBinding.bind looks up each of these seven ids at root level. It checks
     * emptyView, contentId, errorId, altContentId, flipper, primaryButton and secondaryButton in
     * that order. If the layout lacks one of them, bind throws a NullPointerException naming that
     * view's resource.
     */
    public static final int altContentId = R.id.events_detail_altContentId;
    public static final int contentId = R.id.events_detail_contentId;
    public static final int emptyView = R.id.events_detail_emptyView;
    public static final int errorId = R.id.events_detail_errorId;
    public static final int flipper = R.id.events_detail_flipper;
    public static final int primaryButton = R.id.events_detail_primaryButton;
    public static final int secondaryButton = R.id.events_detail_secondaryButton;
}

/*
 * Forty-nine constants copied from R.id, with no logic; no import is given, so R resolves from
 * this package. The two Discover bindings look views up through these fields. When a lookup fails,
 * bind reports that field's resource name.
 */
package net.jalvivia.android.discover;

/**
 * View ids of the Discover layouts, by name.
 */
public final class DiscoverViewIds {
    /**
     * These two fields are renamed: discoverContainer becomes fragmentContainer and
     * discoverItemList becomes horizontalList. Every later field is its resource name without the
     * discover_ prefix.
     */
    public static final int fragmentContainer = R.id.discoverContainer;
    public static final int horizontalList = R.id.discoverItemList;
    /**
     * FragmentDiscoverBinding.bind requires appBar, fragmentContainer, contentLayout,
     * swipeRefresh, tabs and toolbar, and fails on the first one missing in that order.
     */
    public static final int appBar = R.id.discover_appBar;
    /**
     * The avatar image ids are listed in alphabetical order of their spelled-out numbers (Five,
     * Four, One, Three, Two), not in numeric order.
     */
    public static final int avatarImageFive = R.id.discover_avatarImageFive;
    public static final int avatarImageFour = R.id.discover_avatarImageFour;
    public static final int avatarImageOne = R.id.discover_avatarImageOne;
    public static final int avatarImageThree = R.id.discover_avatarImageThree;
    public static final int avatarImageTwo = R.id.discover_avatarImageTwo;
    public static final int avatarSection = R.id.discover_avatarSection;
    public static final int avatarTextOne = R.id.discover_avatarTextOne;
    public static final int avatarTextTwo = R.id.discover_avatarTextTwo;
    public static final int cardImage = R.id.discover_cardImage;
    public static final int cardOne = R.id.discover_cardOne;
    public static final int cardThree = R.id.discover_cardThree;
    public static final int cardTitle = R.id.discover_cardTitle;
    public static final int cardTwo = R.id.discover_cardTwo;
    public static final int contentLayout = R.id.discover_contentLayout;
    /**
     * FragmentDiscoverFeedBinding.bind requires emptyCard, emptyErrorView, emptyTitle, emptyStub,
     * emptySubtitle and emptyFlipper, and checks them in that order.
     */
    public static final int emptyCard = R.id.discover_emptyCard;
    public static final int emptyErrorView = R.id.discover_emptyErrorView;
    public static final int emptyFlipper = R.id.discover_emptyFlipper;
    public static final int emptyStub = R.id.discover_emptyStub;
    public static final int emptySubtitle = R.id.discover_emptySubtitle;
    public static final int emptyTitle = R.id.discover_emptyTitle;
    public static final int gridErrorView = R.id.discover_gridErrorView;
    public static final int gridFlipper = R.id.discover_gridFlipper;
    public static final int headerDivider = R.id.discover_headerDivider;
    public static final int headerIcon = R.id.discover_headerIcon;
    public static final int headerImage = R.id.discover_headerImage;
    public static final int headerSection = R.id.discover_headerSection;
    public static final int headerTextOne = R.id.discover_headerTextOne;
    public static final int headerTextThree = R.id.discover_headerTextThree;
    public static final int headerTextTwo = R.id.discover_headerTextTwo;
    public static final int listDescription = R.id.discover_listDescription;
    public static final int listErrorView = R.id.discover_listErrorView;
    public static final int listFlipper = R.id.discover_listFlipper;
    public static final int listTitle = R.id.discover_listTitle;
    public static final int profileImageOne = R.id.discover_profileImageOne;
    public static final int profileImageThree = R.id.discover_profileImageThree;
    public static final int profileImageTwo = R.id.discover_profileImageTwo;
    public static final int profileSpaceOne = R.id.discover_profileSpaceOne;
    public static final int profileSpaceTwo = R.id.discover_profileSpaceTwo;
    public static final int profileSubtitle = R.id.discover_profileSubtitle;
    public static final int profileTitle = R.id.discover_profileTitle;
    public static final int roundedAvatar = R.id.discover_roundedAvatar;
    public static final int swipeRefresh = R.id.discover_swipeRefresh;
    public static final int tabs = R.id.discover_tabs;
    public static final int toolbar = R.id.discover_toolbar;
    public static final int topSection = R.id.discover_topSection;
    /**
     * FragmentDiscoverBinding's constructor looks this up with findViewById rather than in bind,
     * so a missing header leaves its field null instead of failing.
     */
    public static final int discoverHeader = R.id.discover_discoverHeader;
}

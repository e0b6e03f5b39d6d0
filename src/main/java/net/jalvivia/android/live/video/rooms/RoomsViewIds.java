/*
 * Gives the video room layouts' view id resources short names, and each field copies one generated
 * R.id value of the rooms package.
 */
package net.jalvivia.android.live.video.rooms;

/**
 * View ids of the video room layouts, by name.
 */
public final class RoomsViewIds {
    public static final int badgeLayout = R.id.video_rooms_badgeLayout;
    public static final int cardTitleView = R.id.video_rooms_cardTitleView;
    public static final int contentLayout = R.id.video_rooms_contentLayout;
    public static final int moreButton = R.id.video_rooms_moreButton;
    public static final int roomsView = R.id.video_rooms_roomsView;
    public static final int statusIcon = R.id.video_rooms_statusIcon;
    public static final int subtitleView = R.id.video_rooms_subtitleView;
    public static final int thumbnailView = R.id.video_rooms_thumbnailView;
    /**
     * FragmentVideoRoomsBinding.bind needs this id and the seven after it. It looks them up in its
     * own order, and the first one it cannot find is named in its NullPointerException.
     */
    public static final int backButton = R.id.video_rooms_backButton;
    public static final int emptyView = R.id.video_rooms_emptyView;
    public static final int footerView = R.id.video_rooms_footerView;
    public static final int menuButton = R.id.video_rooms_menuButton;
    public static final int progressBar = R.id.video_rooms_progressBar;
    public static final int recyclerView = R.id.video_rooms_recyclerView;
    public static final int shareButton = R.id.video_rooms_shareButton;
    public static final int titleView = R.id.video_rooms_titleView;
}

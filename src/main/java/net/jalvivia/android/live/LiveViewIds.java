/*
 * Names the Live tab's view ids, read from the app-wide R through its full package path. Three
 * layout ids, for content, empty and error, sit beside the toolbar and eight section containers.
 * Each value is set when the resources are built.
 */
package net.jalvivia.android.live;

/**
 * View ids of the Live tab layouts, by name.
 */
public final class LiveViewIds {
    public static final int contentLayout = net.jalvivia.android.R.id.live_content_layout;
    public static final int emptyLayout = net.jalvivia.android.R.id.live_empty_layout;
    public static final int errorLayout = net.jalvivia.android.R.id.live_error_layout;
    /**
     * emptyView and errorView are resources separate from emptyLayout and errorLayout, so each
     * pair names two different views.
     */
    public static final int emptyView = net.jalvivia.android.R.id.live_empty_view;
    public static final int errorView = net.jalvivia.android.R.id.live_error_view;
    public static final int toolbar = net.jalvivia.android.R.id.live_toolbar;
    public static final int headerContainer = net.jalvivia.android.R.id.live_header_container;
    public static final int presentersContainer = net.jalvivia.android.R.id.live_presenters_container;
    public static final int feedContainer = net.jalvivia.android.R.id.live_feed_container;
    public static final int badgesContainer = net.jalvivia.android.R.id.live_badges_container;
    public static final int infoContainer = net.jalvivia.android.R.id.live_info_container;
    public static final int giftsContainer = net.jalvivia.android.R.id.live_gifts_container;
    public static final int scoreContainer = net.jalvivia.android.R.id.live_score_container;
    public static final int unpluggedContainer = net.jalvivia.android.R.id.live_unplugged_container;
}

/*
 * Five Discover layout ids whose names differ from their resources; for example, emptyLayout is
 * fragment_discover_feed. FragmentDiscoverBinding inflates fragmentLayout and
 * FragmentDiscoverFeedBinding inflates emptyLayout.
 */
package net.jalvivia.android.discover;

/**
 * Layouts of the Discover screens, by name.
 */
public final class DiscoverLayouts {
    public static final int cardGridLayout = R.layout.fragment_discover_shuffle;
    public static final int cardLayout = R.layout.discover_card;
    public static final int emptyLayout = R.layout.fragment_discover_feed;
    public static final int fragmentLayout = R.layout.fragment_discover;
    public static final int listLayout = R.layout.fragment_discover_the_have_me_list;
}

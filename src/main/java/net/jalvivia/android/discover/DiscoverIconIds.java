package net.jalvivia.android.discover;

/**
 * Icons of the Discover cards, by name.
 */
public final class DiscoverIconIds {
    public static final int defaultEmptyIcon = R.drawable.placeholder_online;
}

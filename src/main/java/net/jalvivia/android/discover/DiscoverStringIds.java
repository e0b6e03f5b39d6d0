package net.jalvivia.android.discover;

/**
 * Texts of the Discover strips, by name.
 */
public final class DiscoverStringIds {
    public static final int discoverProfileSubtitle = R.string.discover_profile_subtitle;
}

package net.jalvivia.android.discover.navigation;

/**
 * Compile-time constant holder; readers inline navigationId when compiled.
 */
public final class DiscoverNavigation {

    public static final int navigationId = 2131099997;

}

package net.jalvivia.android.discover.navigation;

/**
 * Compile-time constant holder; readers inline statusBarColor when compiled.
 */
public final class DiscoverNavigation {

    public static final int statusBarColor = 2131099997;

}

package net.jalvivia.android.discover;

/**
 * Both values are compile-time constants, inlined into callers when those callers are compiled.
 */
public final class DiscoverTextStyleIds {
    public static final int discoverTextAppearance = 2132017769;
    public static final int discoverTextStyle = 2132017774;
}

/*
 * Re-exposes two R style resources under different constant names for use elsewhere.
 */
package net.jalvivia.android.discover;

public final class DiscoverTextStyleIds {
    public static final int discoverTextAppearance = R.style.DiscoverList_Right;
    public static final int discoverTextStyle = R.style.DiscoverList_NoRight;
}

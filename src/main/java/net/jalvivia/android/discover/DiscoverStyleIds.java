/*
 * Holds one fixed integer style resource identifier as a public constant.
 */
package net.jalvivia.android.discover;

public final class DiscoverStyleIds {
    public static final int discoverStyle = 2131820545;
}

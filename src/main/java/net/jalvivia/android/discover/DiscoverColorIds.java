/*
 * Holds two fixed integer color resource identifiers as public constants.
 */
package net.jalvivia.android.discover;

public final class DiscoverColorIds {
    public static final int discoverContentId = 2131099703;
    public static final int coachMarkBackgroundColor = 2131099996;
}

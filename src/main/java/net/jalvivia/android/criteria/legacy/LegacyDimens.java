/*
 * Three fixed int constants named for card padding, icon size and card corner radius.
 */
package net.jalvivia.android.criteria.legacy;

public final class LegacyDimens {
    public static final int cardPadding = 2131165416;
    public static final int iconSize = 2131165873;
    public static final int cardRadius = 2131165901;
}

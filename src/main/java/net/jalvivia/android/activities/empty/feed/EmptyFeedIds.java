/*
 * Holds one fixed integer id constant for the empty-feed package.
 */
package net.jalvivia.android.activities.empty.feed;

public final class EmptyFeedIds {
    public static final int emptyFeedId = 2131099722;

}

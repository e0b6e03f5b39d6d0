/*
 * Gives short constant names to the R.id values of the empty feed's button, the discover list, and
 * the title and text views of each.
 */
package net.jalvivia.android.activities.empty.feed;

import net.jalvivia.android.R;

public final class EmptyFeedBindingIds {
    public static final int button = R.id.empty_feed_button;
    public static final int buttonTitle = R.id.empty_feed_button_title;
    public static final int buttonText = R.id.empty_feed_button_text;
    public static final int discoverList = R.id.empty_feed_discover_list;
    public static final int discoverTitle = R.id.empty_feed_discover_title;
    public static final int discoverText = R.id.empty_feed_discover_text;
}

package net.jalvivia.android.discover;

/**
 * Member placeholders of the Discover strips, by name.
 */
public final class DiscoverDrawableIds {
    public static final int malePlaceholder = R.drawable.placeholder_man;
    public static final int femalePlaceholder = R.drawable.placeholder_woman;
}

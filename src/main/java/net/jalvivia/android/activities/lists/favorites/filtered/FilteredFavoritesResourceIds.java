package net.jalvivia.android.activities.lists.favorites.filtered;

/**
 * Compile-time constants inlined by callers; changing a value requires recompiling them.
 */
public final class FilteredFavoritesResourceIds {

    public static final int firstResId = 2131099692;

    public static final int secondResId = 2131099694;

    public static final int thirdResId = 2131099703;
}

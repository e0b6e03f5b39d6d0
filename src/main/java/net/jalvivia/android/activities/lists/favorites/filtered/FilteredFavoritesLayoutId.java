package net.jalvivia.android.activities.lists.favorites.filtered;

/**
 * inflate uses this id, so the layout must contain every view that bind requires.
 */
public final class FilteredFavoritesLayoutId {

    /*
    Layout resource id of the filtered favorites screen
     */
    public static final int layout = 2131624142;
}

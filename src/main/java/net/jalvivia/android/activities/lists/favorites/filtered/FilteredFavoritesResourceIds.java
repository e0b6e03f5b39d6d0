/*
 * Exposes three color resource ids from the app's R class as int constants.
 */
package net.jalvivia.android.activities.lists.favorites.filtered;

import net.jalvivia.android.R;

public final class FilteredFavoritesResourceIds {

    public static final int firstResId = R.color.primary;

    public static final int secondResId = R.color.contact_filter_black;

    public static final int thirdResId = R.color.contact_filter_pink;
}

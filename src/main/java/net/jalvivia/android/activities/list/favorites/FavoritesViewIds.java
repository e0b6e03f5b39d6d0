/*
 * Exposes four ids taken directly from R.color entries under view-oriented names, so each equals
 * the matching color resource id.
 */
package net.jalvivia.android.activities.list.favorites;

import net.jalvivia.android.R;

public final class FavoritesViewIds {
    public static final int imageViewId = R.color.favorites_tab_text;
    public static final int frameLayoutId = R.color.contact_filter_black;
    public static final int counterId = R.color.contact_filter_pink;
    public static final int headerId = R.color.favorites_header;

}

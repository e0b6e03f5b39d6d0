/*
 * Re-exports four discover list layout resource ids, the mosaic, profile card, profile picture and
 * recycler view layouts, each under its R.layout name.
 */
package net.jalvivia.android.discover.ui.lists;

import net.jalvivia.android.discover.R;

/**
 * Layouts of the list views, by name.
 */
public final class Layouts {
    public static final int discover_list_density_mosaic = R.layout.discover_list_density_mosaic;
    public static final int discover_list_item_profile_card = R.layout.discover_list_item_profile_card;
    public static final int discover_list_item_profile_picture = R.layout.discover_list_item_profile_picture;
    public static final int discover_list_recycler_view = R.layout.discover_list_recycler_view;
}

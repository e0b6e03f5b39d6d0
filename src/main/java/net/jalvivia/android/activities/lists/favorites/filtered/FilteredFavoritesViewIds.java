/*
 * View ids of the filtered favorites layouts. FragmentFavoritesFilteredBinding.bind looks up eight
 * of them in a fixed order, and its exception names the first one it cannot find.
 */
package net.jalvivia.android.activities.lists.favorites.filtered;

import net.jalvivia.android.R;

public final class FilteredFavoritesViewIds {
	public static final int imageViewId = R.id.favorites_filtered_contact_filter;
	public static final int titleTextId = R.id.favorites_filtered_title;
	public static final int emptyViewId = R.id.favorites_filtered_empty;
	public static final int errorLayoutId = R.id.favorites_filtered_error;
	public static final int loaderLayoutId = R.id.favorites_filtered_loader;
	public static final int membersLayoutId = R.id.favorites_filtered_members;
	public static final int toolbarId = R.id.favorites_filtered_toolbar;
	public static final int flipperId = R.id.favorites_filtered_flipper;
	/**
	 * This id and topImageId are not looked up by FragmentFavoritesFilteredBinding.bind.
	 */
	public static final int actionButtonId = R.id.favorites_filtered_empty_action;
	public static final int topImageId = R.id.favorites_filtered_empty_image;
}

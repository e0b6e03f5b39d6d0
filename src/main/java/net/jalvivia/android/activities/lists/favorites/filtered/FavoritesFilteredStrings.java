/*
 * String resource ids for the filtered favorites screen: list titles chosen by the sought gender
 * and the member count, the title for a list with no one, and the titles of the empty page by
 * gender.
 */
package net.jalvivia.android.activities.lists.favorites.filtered;

import net.jalvivia.android.R;

public final class FavoritesFilteredStrings {
	public static final int listTitleMaleSingle = R.string.favorites_filtered__descriptionWithOneMan;
	public static final int listTitleMalePlural = R.string.favorites_filtered__descriptionWithMoreThanOneMan;
	public static final int listTitleFemaleSingle = R.string.favorites_filtered__descriptionWithOneWoman;
	public static final int listTitleDefault = R.string.favorites_filtered__descriptionWithoutAnyone;
	public static final int emptyListTitleMale = R.string.favorites_filtered__menThemeTitle;
	public static final int emptyListTitleFemale = R.string.favorites_filtered__womenThemeTitle;
}

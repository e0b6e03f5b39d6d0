/*
 * The outcome of a filtered favorites load: the list, an empty page themed by the sought gender,
 * or an error with an optional exception.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.core

import net.jalvivia.android.activities.lists.favorites.filtered.repository.FavoritesFilteredException

interface FavoritesFilteredView {
    fun showList(favoritesFilteredList: FavoritesFilteredList)
    fun showEmptyList(isLookingForMale: Boolean)
    fun showError(exception: FavoritesFilteredException? = null)
}

/*
 * Returns the filtered favorites in one blocking call, as a FavoritesFilteredList.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.core

interface FavoritesFilteredGateway {
    fun getMemberList(): FavoritesFilteredList
}

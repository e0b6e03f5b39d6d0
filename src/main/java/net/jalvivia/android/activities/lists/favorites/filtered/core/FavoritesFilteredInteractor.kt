/*
 * Starts the filtered favorites load; it returns nothing, so results reach the screen elsewhere.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.core

interface FavoritesFilteredInteractor {
    fun load()
}

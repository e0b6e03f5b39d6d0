/*
 * Starts a favorites load; results go out through side effects, not a return value.
 */
package net.jalvivia.android.activities.list.favorites.common.core

interface FavoritesLoader {

    fun get()

}

/*
 * Error of the filtered favorites load; the message is required and the cause is optional.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.repository

class FavoritesFilteredException(message: String, cause: Throwable? = null) : Exception(message, cause)

/*
 * Failure of saved-search loading, carrying a message and an optional cause.
 */
package net.jalvivia.android.search.hub.core

class SavedSearchException(message: String?, cause: Throwable? = null) : Exception(message, cause)

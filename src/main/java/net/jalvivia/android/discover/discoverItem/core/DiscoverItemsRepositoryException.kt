package net.jalvivia.android.discover.discoverItem.core

/**
 * The members of a category could not be read.
 */
class DiscoverItemsRepositoryException(cause: Throwable) : Exception(cause)

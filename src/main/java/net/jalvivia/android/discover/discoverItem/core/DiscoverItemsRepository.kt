/*
 * Reads the members of a category, or throws DiscoverItemsRepositoryException when they cannot be
 * read.
 */
package net.jalvivia.android.discover.discoverItem.core

import net.jalvivia.android.membersstore.MembersCategory

interface DiscoverItemsRepository {
    @Throws(DiscoverItemsRepositoryException::class)
    fun fetchItems(category: MembersCategory): DiscoverItemsResult
}

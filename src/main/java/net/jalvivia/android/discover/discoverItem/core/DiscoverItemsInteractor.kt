package net.jalvivia.android.discover.discoverItem.core

import net.jalvivia.android.membersstore.MembersCategory

/**
 * Loads the members of a category and hands the outcome to its presenter.
 */
interface DiscoverItemsInteractor {
    fun load(category: MembersCategory)
}

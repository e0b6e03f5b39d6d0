/*
 * Reports a members category as enabled when the store returns at least one member for it.
 */
package net.jalvivia.android.discover.repository

import net.jalvivia.android.discover.core.CategoryRepository
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.membersstore.MembersStore
import timber.log.Timber

internal class MembersStoreDiscoverRepository(
    private val store: MembersStore
) : CategoryRepository {

    override fun isCategoryEnabled(category: MembersCategory): Boolean {
        // Stays false if getMembers throws, so a store failure is logged and the category counts
        // as disabled instead of the exception propagating.
        var retVal = false
        try {
            retVal = !store.getMembers(category, null).members.isEmpty()
        } catch (e: MembersStore.MembersStoreException) {
            Timber.e(e)
        }
        return retVal
    }
}

/*
 * Loads one fixed category of members from the store for an optional aboId and turns each into a
 * SwipeMember keyed by its aboId, wrapped in a SwipeMembers. Bad entries are dropped one by one. A
 * store failure aborts the whole load.
 */
package net.jalvivia.android.one.profile.view.swipe.repository

import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.swipe.core.OneProfileViewSwipeMemberException
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMember
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembers
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembersRepository
import timber.log.Timber

class MembersSwipeRepository(
    private val category: MembersCategory,
    private val store: MembersStore
) : SwipeMembersRepository {
    override fun loadMembers(aboId: String?): SwipeMembers {
        try {
            // Only MembersStoreException is translated to OneProfileViewSwipeMemberException with
            // the store error as cause; any other exception from getMembers propagates unchanged.
            return store.getMembers(category, aboId)
                .members
                .mapNotNull {
                    // Members without a valid aboId are logged and skipped
                    try {
                        // For an empty aboId, takeIf yields null and requireNotNull throws
                        // IllegalArgumentException. The catch turns that into null, which
                        // mapNotNull drops. So three members, one with an empty id, give two
                        // SwipeMembers.
                        SwipeMember(
                            aboId = requireNotNull(
                                it.aboId
                                    .takeIf { id -> id.isNotEmpty() }
                            ) { "aboId is not valid" }
                        )
                    } catch (e: IllegalArgumentException) {
                        Timber.tag("OneProfileViewSwipeRepo")
                            .e(e)
                        null
                    }
                }
                .let(::SwipeMembers)
        } catch (e: MembersStore.MembersStoreException) {
            throw OneProfileViewSwipeMemberException("Members not found", e)
        }
    }
}

/*
 * Loads swipe members for a nullable aboId, throwing OneProfileViewSwipeMemberException on
 * failure.
 */
package net.jalvivia.android.one.profile.view.swipe.core

interface SwipeMembersRepository {
    @Throws(OneProfileViewSwipeMemberException::class)
    fun loadMembers(aboId: String?): SwipeMembers
}

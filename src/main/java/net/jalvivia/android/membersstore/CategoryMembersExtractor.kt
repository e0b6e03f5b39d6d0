/*
 * Exposes a category's cached member list, or null when nothing is cached, for
 * CachedMembersStore.getMember.
 */
package net.jalvivia.android.membersstore

import net.jalvivia.android.api.xl.models.apixl.members.Member

internal object CategoryMembersExtractor : (CategoryMembers) -> List<Member>? {
    override fun invoke(categoryMembers: CategoryMembers): List<Member>? {
        return categoryMembers.cachedResult?.members
    }
}

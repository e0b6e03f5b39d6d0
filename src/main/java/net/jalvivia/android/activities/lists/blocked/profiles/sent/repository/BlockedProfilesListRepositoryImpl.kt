/*
 * Flattens the loaded interaction pages into one member list. Each page's interactions are matched
 * to its linked member records by aboId and parsed, skipping ids unblocked in the meantime.
 * Members are then deduplicated across pages, keeping the first occurrence. The completion,
 * failure and payment flags come straight from the page object.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent.repository

import net.jalvivia.android.activities.lists.blocked.profiles.sent.core.BlockedProfilesListRepository
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.core.SimpleMember
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.members.list.common.repository.PagedMemberStoreReader
import net.jalvivia.android.members.store.UnblockedIdsProvider

class BlockedProfilesListRepositoryImpl(
    private val pagedMemberStoreReader: PagedMemberStoreReader,
    private val unblockStoreReader: UnblockedIdsProvider,
    private val memberParser: MemberParser
) : BlockedProfilesListRepository {
    override fun get(): MemberList {
        val memberPage = pagedMemberStoreReader.get()

        // A null page list yields an empty list, and pages without interactions are dropped by
        // mapNotNull. Example: pages holding ids [1, 2] and [2, 3] give 1, 2, 3, keeping the first
        // 2.
        val all = memberPage.interactionsPage
            ?.mapNotNull { it.membersOf() }
            ?.flatten()
            ?.distinctBy { it.aboId }
            ?: emptyList()

        // The list is complete when the last page reports no more results
        return MemberList(
            listComplete = !(memberPage.interactionsPage?.lastOrNull()?.meta?.links?.next != null),
            hasFailed = memberPage.cause != null,
            members = all,
            shouldUserPay = memberPage.isPaymentRequired
        )
    }

    // Members unblocked since the page was loaded are left out
    private fun Interactions.membersOf(): List<SimpleMember>? {
        // An interaction is dropped when its page has no linked members or none matches its aboId.
        // The first matching member is used, and a member without interactions is parsed with an
        // empty list.
        val links = linked
        return interactions
            ?.filterNot { unblockStoreReader.getUnblockedIds().contains(it.links?.aboId) }
            ?.mapNotNull { interactionItem ->
                links?.members?.firstOrNull { it.aboId == interactionItem.links?.aboId }?.let { subject ->
                    memberParser.parse(subject, subject.interactions ?: emptyList(), interactionItem.date)
                }
            }
    }
}

/*
 * Builds the received-visits member list from paged interaction data. Each interaction is matched
 * by aboId to a member in its page's linked section. That member is parsed with its own
 * interactions plus stored ones linked to it. The result is then deduplicated and stripped of
 * blocked ids. Paging, failure and payment flags are read from the same paged data, and each call
 * reads the stores afresh.
 */
package net.jalvivia.android.activities.list.visits.received.repository

import net.jalvivia.android.activities.list.visits.received.core.ReceivedVisitsRepository
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.core.SimpleMember
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.members.list.common.repository.PagedMemberStoreReader
import net.jalvivia.android.members.store.BlockStore

class ReceivedVisitsRepositoryImpl(
    private val pagedMemberStoreReader: PagedMemberStoreReader,
    private val store: InteractionsStore,
    private val blockStore: BlockStore,
    private val memberParser: MemberParser
) : ReceivedVisitsRepository {

    /**
     * Combines the member's own interactions with stored ones whose link has the same aboId. A
     * null list counts as empty, and duplicates across both sources are kept.
     */
    private fun Member.getMemberInteractions() =
        this.interactions.orEmpty() + getInteractionsByLink(this.aboId)

    private fun getInteractionsByLink(link: String) =
        store.get().interactions.orEmpty().filter { it.links?.aboId == link }

    /**
     * When a member appears on several pages, distinctBy keeps the first occurrence, so the
     * earliest page's entry and interaction date win.
     */
    override fun get(): MemberList {
        val pagedMember = pagedMemberStoreReader.get()
        val blocked = blockStore.getBlockedIds()

        // Resolve each interaction to its linked member, drop duplicates and blocked members.
        val members = pagedMember.interactionsPage?.map { interactionResponse ->
            interactionResponse.interactions.orEmpty().mapNotNull { interaction ->
                interactionResponse.linked
                    ?.members
                    ?.firstOrNull { it.aboId == interaction.links?.aboId }
                    ?.let { linked ->
                        memberParser.parse(
                            linked,
                            linked.getMemberInteractions(),
                            interaction.date
                        )
                    }
            }
        }?.flatten()
            ?.distinctBy(SimpleMember::aboId)
            ?.filter { member -> blocked.none { it == member.aboId } }

        // Only the last page's meta is read; a missing page or meta falls back to false.
        val nextLink = pagedMember.interactionsPage
            ?.lastOrNull()?.meta?.links?.next != null

        // The first flag is true when the last page has no next link, and the second is true when
        // the paged data carries a cause. Missing pages give an empty member list.
        return MemberList(
            nextLink.not(),
            pagedMember.cause != null,
            members.orEmpty(),
            pagedMember.isPaymentRequired
        )
    }
}

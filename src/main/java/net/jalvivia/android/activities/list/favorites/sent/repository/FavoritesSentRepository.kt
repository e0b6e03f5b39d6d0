/*
 * Turns the paged interactions result into a MemberList for the sent-favorites screen. get() reads
 * the current page result and matches each interaction to a linked member. It parses that member
 * with its interactions from both the API and InteractionsStore, then drops duplicates and blocked
 * ids. The completion, failure and payment flags come from the same page result.
 */
package net.jalvivia.android.activities.list.favorites.sent.repository

import net.jalvivia.android.activities.list.favorites.common.core.FavoritesMembersSource
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.members.list.common.repository.PagedMemberStoreReader
import net.jalvivia.android.members.store.BlockStore

internal class FavoritesSentRepository(
    private val pagedMemberStoreReader: PagedMemberStoreReader,
    private val store: InteractionsStore,
    private val blockStore: BlockStore,
    private val memberParser: MemberParser

) : FavoritesMembersSource {

    /**
     * Combines the member's own interactions with the stored ones that point at the same aboId, so
     * an entry present in both appears twice.
     */
    private fun Member.getInteractions(): List<Interaction> {
        val memberInteractions = this.interactions.orEmpty()
        val singleInteraction = getInteractionsForMemberId(this.aboId)
        return memberInteractions + singleInteraction
    }

    /**
     * A null memberId matches stored interactions that have no links or no aboId.
     */
    private fun getInteractionsForMemberId(memberId: String?) =
        store.get().interactions.orEmpty().filter { interactionsFromUI -> interactionsFromUI.links?.aboId == memberId }

    override fun get(): MemberList {
        val apiPageResult = pagedMemberStoreReader.get()

        val blockedMembers = blockStore.getBlockedIds()
        // For example, pages [A, B] and [A, C] with C blocked give [A, B], and since distinctBy
        // keeps A's first entry, its date comes from the first page. Interactions without a
        // matching linked member are dropped.
        val members = apiPageResult.interactionsPage?.let { interactionList ->
            interactionList.map { interactions ->
                interactions.interactions.orEmpty()
                    .mapNotNull { interaction ->
                        interactions.linked?.members?.firstOrNull { it.aboId == interaction.links?.aboId }
                            ?.let { member ->
                                memberParser.parse(
                                    member,
                                    member.getInteractions(),
                                    interaction.date
                                )
                            }
                    }
            }.flatten().distinctBy { member -> member.aboId }.filter { simpleMember ->
                !blockedMembers.contains(simpleMember.aboId)
            }
        }.orEmpty()

        // Only the last page's meta is read; a missing page, meta or hasNext counts as ended,
        // e.g. hasNext=false gives isEnded=true.
        return MemberList(
            listComplete = apiPageResult.interactionsPage?.lastOrNull()
                ?.meta
                ?.links?.next == null,
            hasFailed = apiPageResult.cause != null,
            members = members,
            shouldUserPay = apiPageResult.isPaymentRequired,
        )
    }
}

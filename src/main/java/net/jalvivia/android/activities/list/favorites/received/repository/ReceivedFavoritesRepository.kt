/*
 * Builds the received-favorites member list from a single paged read. Each page's interactions are
 * matched to the profiles linked in that same page, parsed into members, merged across pages,
 * deduplicated and stripped of blocked ids. Each parsed member gets the interaction's date, its
 * own interactions, and any interactions in the interactions store that point at it. The page
 * result's failure cause and payment flag pass straight into the returned MemberList.
 */
package net.jalvivia.android.activities.list.favorites.received.repository

import net.jalvivia.android.activities.list.favorites.common.core.FavoritesMembersSource
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.members.list.common.repository.PagedMemberStoreReader
import net.jalvivia.android.members.store.BlockStore

class ReceivedFavoritesRepository(
    val pagedMemberStoreReader: PagedMemberStoreReader,
    val store: InteractionsStore,
    val blockStore: BlockStore,
    val memberParser: MemberParser
) : FavoritesMembersSource {

    override fun get(): MemberList {

        val interactionsPageResult = pagedMemberStoreReader.get()
        val blockedMembers = blockStore.getBlockedIds()
        // distinctBy keeps the first occurrence, so a member found in pages 1 and 2 keeps the date
        // from page 1. Blocked ids are removed after deduplication, and a null page list gives an
        // empty list.
        val finalList = interactionsPageResult.interactionsPage
                ?.map {
                    // An interaction is dropped when it has no links, no aboId, or no matching
                    // profile among its page's linked members. A page with no linked members
                    // yields nothing.
                    it.interactions.orEmpty()
                            .mapNotNull { interaction ->
                                it.linked
                                        ?.members
                                        ?.let { profilesMap ->
                                            interaction.links
                                                    ?.aboId
                                                    ?.let { id ->
                                                        profilesMap.firstOrNull { it.aboId == id }
                                                    }
                                                    ?.let { profile ->
                                                        memberParser.parse(
                                                                member = profile,
                                                                interactions = memberInteractions(profile),
                                                                time = interaction.date
                                                        )
                                                    }
                                        }
                            }
                }
                ?.flatten()
                ?.distinctBy { it.aboId }
                ?.filter { member -> !blockedMembers.contains(member.aboId) }
                ?: listOf()

        // Only the last page's meta is read. A missing page or missing links counts as not last.
        val isLastPage = interactionsPageResult.interactionsPage?.lastOrNull()?.meta?.links?.let { it.next == null } ?: false
        val sentList = MemberList(
                listComplete = isLastPage,
                hasFailed = interactionsPageResult.cause != null,
                members = finalList,
                shouldUserPay = interactionsPageResult.isPaymentRequired
        )
        return sentList
    }

    fun memberInteractions(member: Member): List<Interaction> {
        val memberInteractions: List<Interaction> = member.interactions.orEmpty()
        // The result is a plain concatenation, so an interaction present both on the profile and
        // in the store appears twice.
        val storeLinkedToId: List<Interaction> = interactionsLinkedTo(member.aboId)
        return memberInteractions + storeLinkedToId
    }

    fun interactionsLinkedTo(toId: String): List<Interaction> {
        // The whole store is read and filtered on each call, which happens once per parsed member.
        val interactions: Iterable<Interaction> = store.get().interactions.orEmpty()
        return interactions.filter { it.links?.aboId == toId }
    }
}

/*
 * Builds one page of search results by fetching members through the paged reader and turning each
 * into a parsed list entry. For every member, the interactions sent by the server are joined with
 * the locally stored interactions that are linked to that member's aboId. The page metadata
 * becomes the MemberList flags: whether more pages exist, whether the fetch failed, and whether
 * payment is required.
 */
package net.jalvivia.android.search.list.repository

import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.members.categories.PagedMemberStoreReader
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.search.list.core.SearchListRepository

class SearchResultRepository(
    private val pagedMemberStoreReader: PagedMemberStoreReader,
    private val store: InteractionsStore,
    private val memberParser: MemberParser
) : SearchListRepository {


    private fun getMemberInteractions(member: Member): List<Interaction> {
        // A member with no server interactions falls back to an empty list. Local matches are
        // appended after the server ones, and duplicates are not removed.
        val serverInteractions = member.interactions.orEmpty()
        val localInteractions = findInteractionsByLinkId(member.aboId)
        return serverInteractions + localInteractions
    }

    private fun findInteractionsByLinkId(linkId: String): List<Interaction> {
        // Reads the whole store and filters it on every call, so a page of N members scans the
        // store N times.
        return store.get().interactions.filter {
            it.links?.aboId == linkId
        }
    }

    override fun get(params: Map<String, String>): MemberList {
        // With Kotlin map plus, the right operand wins, so this include value replaces any
        // "include" key the caller passed.
        val optionalParams = mapOf(
            "include" to MembersService.include())

        val response = pagedMemberStoreReader.get(params + optionalParams)
        val parsedMembers = response.members.orEmpty()
            .map { member ->
                memberParser.parse(member, getMemberInteractions(member), null)
            }
        return MemberList(
            listComplete = response.hasNext.not(),
            hasFailed = response.cause != null,
            members = parsedMembers,
            shouldUserPay = response.isPaymentRequired,
            total = response.total
        )
    }

}

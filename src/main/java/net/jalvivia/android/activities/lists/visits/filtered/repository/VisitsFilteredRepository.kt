/*
 * Builds the filtered-visits list: it reads the account's search preference, asks the
 * contact-filter service whether any filter is switched on, and only then assembles members from
 * the paged interaction store. With no active filter it returns an empty, complete list. Otherwise
 * each interaction page is joined with its linked members, enriched with stored interactions,
 * de-duplicated by aboId and stripped of blocked ids. Account, network, status and parsing
 * failures are raised as VisitsFilteredException.
 */
package net.jalvivia.android.activities.lists.visits.filtered.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredList
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.members.list.common.repository.PagedMemberStoreReader
import net.jalvivia.android.members.store.BlockStore

internal class VisitsFilteredRepository(
    private val accountGateway: AccountGateway,
    private val pagedMemberStoreReader: PagedMemberStoreReader,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val memberParser: MemberParser,
    private val contactFilterService: ContactFilterService
) : net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredRepository {

    override fun loadFilteredVisits(): VisitsFilteredList {
        val account = accountGateway.getAccount()
        // A null account or a null lookingForFemale result throws here; the negated flag is what
        // is passed on as isLookingForMale.
        val meLooking = account?.lookingForFemale()?.not() ?: throw VisitsFilteredException("Account must not be null")

        // Only XlException is wrapped as a network error; any other exception from the call
        // propagates unchanged.
        val response = try {
            contactFilterService.getContactFilters()
        } catch (cause: XlException) {
            throw VisitsFilteredException("Network error", cause)
        }

        if (!response.isSuccessful) {
            throw VisitsFilteredException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }

        // The catch below also rewraps the null-body exception thrown inside this block, so
        // callers see it as the cause of a "Parsing error".
        val contactFilterActive = try {
            val contactFilters: JsonContactFilters = response.body
                ?: throw VisitsFilteredException(
                    "Body is null",
                    response.throwable
                )

            val filters: Map<String, Boolean> = contactFilters.contactFilter.filters

            val trueFilters = filters
                .asSequence()
                .filter { (_, isActive) -> isActive }
                .associate { it.key to it.value }

            // True once any filter entry is true; an empty or all-false map gives false, e.g.
            // {a=false, b=true} gives true.
            if (!trueFilters.isEmpty()) {
                true
            } else {
                false
            }
        } catch (cause: Throwable) {
            throw VisitsFilteredException("Parsing error", cause)
        }

        // Returning here means the paged member store and the block store are never read.
        if (!contactFilterActive) {
            val memberList = MemberList(
                listComplete = true,
                hasFailed = false,
                members = emptyList(),
                shouldUserPay = false
            )

            return VisitsFilteredList(
                isLookingForMale = meLooking,
                memberList = memberList
            )
        }

        val data = pagedMemberStoreReader.get()

        val blockedMemberIds = blockStore.getBlockedIds()

        // Interactions with no linked member of matching aboId are dropped; distinctBy keeps each
        // member's first occurrence across pages, and a null interactionsPage leaves members null.
        val members = data.interactionsPage?.asSequence()
            ?.map { interactions ->
                interactions.interactions.orEmpty()
                    .asSequence()
                    .mapNotNull { interaction ->
                        val member = interactions.linked
                            ?.members
                            ?.firstOrNull { it.aboId == interaction.links?.aboId }

                        if (member != null) {
                            val interactions = getMemberInteractions(member)
                            memberParser.parse(member, interactions, interaction.date)
                        } else {
                            null
                        }
                    }.toList()
            }?.flatten()
            ?.distinctBy { it.aboId }
            ?.filter { it.aboId !in blockedMemberIds }
            ?.toList()

        // The end is reached when the last page has no next link
        val hasReachedEnd = data.interactionsPage?.lastOrNull()?.meta?.links?.next == null

        // A stored load error sets hasFailed, but the members read so far are still returned.
        val memberList = MemberList(
            listComplete = hasReachedEnd,
            hasFailed = data.cause != null,
            members = members ?: emptyList(),
            shouldUserPay = data.isPaymentRequired
        )

        return VisitsFilteredList(
            isLookingForMale = meLooking,
            memberList = memberList
        )
    }

    /**
     * Concatenates the interactions embedded in the member with stored ones for the same aboId,
     * without de-duplication.
     */
    private fun getMemberInteractions(member: Member): List<Interaction> =
        (member.interactions.orEmpty()) + findInteractionsByMemberId(member.aboId)

    private fun findInteractionsByMemberId(memberId: String): List<Interaction> =
        interactionsStore.get().interactions.orEmpty().filter { it.links?.aboId == memberId }
}

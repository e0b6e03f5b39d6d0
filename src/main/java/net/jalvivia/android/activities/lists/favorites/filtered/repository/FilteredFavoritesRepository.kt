/*
 * Builds the filtered favorites list. It reads the account to decide the gender being looked for,
 * then asks the contact filter service whether any filter is switched on. Only when one is does it
 * turn the cached interaction pages into parsed members, dropping duplicates and blocked ids.
 * Paging, failure and payment flags are copied from the paged member store. Problems with the
 * account, the network or the response all surface as FavoritesFilteredException.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredGateway
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredList
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.members.list.common.repository.PagedMemberStoreReader
import net.jalvivia.android.members.store.BlockStore

internal class FilteredFavoritesRepository(
    private val accountGateway: AccountGateway,
    private val pagedMemberStoreReader: PagedMemberStoreReader,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val memberParser: MemberParser,
    private val contactFilterService: ContactFilterService
) : FavoritesFilteredGateway {

    override fun getMemberList(): FavoritesFilteredList {
        // A null account, or a null from lookingForFemale, throws here before any network request
        // is made.
        val isLookingForMale = accountGateway.getAccount()?.lookingForFemale()?.not()
            ?: throw FavoritesFilteredException("Account must not be null")
        // True when at least one filter value is true: {a=false, b=true} gives true, while
        // {a=false} or an empty map gives false.
        val imFilteringFavorites = try {
            contactFilterService.getContactFilters()
        } catch (error: XlException) {
            // Only XlException is wrapped; any other exception from the call propagates unchanged.
            throw FavoritesFilteredException("Network error", error)
        }.let {
            if (it.isSuccessful) {
                // This try also catches the "Body is null" exception thrown inside it, so a
                // missing body surfaces as "Parsing error" with that exception as its cause.
                try {
                    val body = it.body ?: throw FavoritesFilteredException("Body is null", it.throwable)
                    body.contactFilter.filters
                        .filterValues { value -> value }
                        .isNotEmpty()
                } catch (error: Throwable) {
                    throw FavoritesFilteredException("Parsing error", error)
                }
            } else {
                throw FavoritesFilteredException("Request not successful (${it.code})", it.throwable)
            }
        }

        // Without any active contact filter there is nothing to list
        if (!imFilteringFavorites) {
            // With no active filter the list is reported as complete, not failed and not requiring
            // payment, and the store is never read.
            return FavoritesFilteredList(
                isLookingForMale = isLookingForMale,
                memberList = MemberList(
                    listComplete = true,
                    hasFailed = false,
                    members = emptyList(),
                    shouldUserPay = false
                )
            )
        }

        val pagedMemberStore = pagedMemberStoreReader.get()
        val blockedMemberIds = blockStore.getBlockedIds()
        // Each interaction is matched by aboId against the members linked on its own page.
        // Interactions with no link or no matching member are dropped by mapNotNull. distinctBy
        // keeps the first occurrence, so a member found on several pages keeps the earliest page's
        // entry and date. Blocked ids are removed after deduplication.
        val favoritesMemberList = pagedMemberStore.interactionsPage
            ?.map { interactions ->
                interactions.interactions.orEmpty().mapNotNull { interaction ->
                    val linkedMember = interactions.linked?.members
                        ?.firstOrNull { it.aboId == interaction.links?.aboId }
                    linkedMember?.let {
                        memberParser.parse(
                            member = it,
                            interactions = getMemberInteractions(it),
                            time = interaction.date
                        )
                    }
                }
            }
            ?.flatten()
            ?.distinctBy { it.aboId }
            ?.filterNot { it.aboId in blockedMemberIds }
            ?: emptyList()

        val lastPage = pagedMemberStore.interactionsPage?.lastOrNull()
        // A null page list or a last page without a next link gives false, so the list is marked
        // complete.
        val hasNext = lastPage?.meta?.links?.next != null
        return FavoritesFilteredList(
            isLookingForMale = isLookingForMale,
            memberList = MemberList(
                listComplete = !hasNext,
                hasFailed = pagedMemberStore.cause != null,
                members = favoritesMemberList,
                shouldUserPay = pagedMemberStore.isPaymentRequired
            )
        )
    }

    /**
     * The member's own interactions come first, followed by matching ones from the store;
     * duplicates between the two are not removed.
     */
    private fun getMemberInteractions(member: Member): List<Interaction> =
        (member.interactions ?: emptyList()) + getInteractionsForMemberId(member.aboId)

    /**
     * Reads the interactions store on every call, which is once per parsed member.
     */
    private fun getInteractionsForMemberId(memberId: String) =
        interactionsStore.get().interactions.orEmpty().filter { it.links?.aboId == memberId }
}

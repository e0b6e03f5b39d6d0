/*
 * Caches the members of one category and returns a filtered, quota-limited view of them. Each
 * getMembersFor call first drops the cache if refreshMinutes have passed since the last fetch. It
 * then counts the remaining allowance from the cached meta, minus dateroulette interactions since
 * that fetch, and fetches more members, excluding those already visible, while the list is short
 * and the allowance is positive. The new page is merged into cachedResult, and a new ResultMembers
 * is built with a copied meta. cachedResult and lastFetchTime are the shared state: clearCache
 * resets only cachedResult.
 */
package net.jalvivia.android.membersstore

import java.time.Clock
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.min
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Meta
import net.jalvivia.android.api.xl.models.apixl.members.Quota
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.members.interactions.InteractionsSnapshot
import net.jalvivia.android.members.store.BlockStore

/**
 *
 * This caches the members list of one category.
 **/
internal class CategoryMembers(
    private val interactionsStore: InteractionsSnapshot,
    private val blockStore: BlockStore,
    private val clock: Clock,
    private val fetchMembers: (List<String>, Int) -> ResultMembers,
    private val maxMembers: Int,
    private val refreshMinutes: Int
) {

    /**
     * Null before the first fetch and after clearCache; CategoryMembersExtractor reads it.
     */
    var cachedResult: ResultMembers? = null
        private set
    /**
     * Set only after a fetch returns and never reset, so counts since the last fetch stay anchored
     * even after clearCache.
     */
    private var lastFetchTime: OffsetDateTime? = null


    /**
     * A member stays only if no interaction other than "visits" links to its aboId and it is not
     * blocked, so a member who was only visited stays.
     */
    private fun getVisitMembers() =
        cachedResult?.members.let { members ->
            // Visits do not exclude a member, any other interaction does
            val ignoredTypes = listOf("visits")

            members?.filter { member ->
                val otherInteractions = interactionsStore.get().interactions.asSequence().filterNot { interaction ->
                    interaction.type in ignoredTypes
                }
                otherInteractions.none { it.links?.aboId == member.aboId }
            }?.filter { member ->
                member.aboId !in blockStore.getBlockedIds()
            } ?: emptyList()
        }

    /**
     * Returns null before any fetch. Base is quota.remaining, else meta.total, else maxMembers,
     * minus cached members who have a dateroulette interaction after lastFetchTime, e.g. 10 - 3 =
     * 7.
     */
    private fun computeRemainingVisits(): Int? {
        val cachedResult = cachedResult ?: return null

        val maxDailyVisits = cachedResult.meta?.quota?.remaining
            ?: cachedResult.meta?.total
            ?: maxMembers

        val members = cachedResult.members

        val userVisits = interactionsStore.getSnapshot().interactions.asSequence()
            .filter(DateRouletteOnlineFilter)
            .filter { it.date?.isAfter(lastFetchTime) ?: false }

        val userMembersVisitedCount = members.count { member ->
            userVisits.any { it.links?.aboId == member.aboId }
        }

        return maxDailyVisits - userMembersVisitedCount
    }

    /**
     * Same count as computeRemainingVisits, but the base is meta.total alone, and the result is
     * null when total is missing.
     */
    private fun computeRemainingDateRoulette(): Int? {
        val cachedResult = cachedResult ?: return null
        val maxDailyVisits = cachedResult.meta?.total ?: return null

        val members = cachedResult.members

        val userVisits = interactionsStore.getSnapshot().interactions.asSequence()
            .filter(DateRouletteVisitFilter)
            .filter { it.date?.isAfter(lastFetchTime) ?: false }

        val userMembersVisitedCount = members.count { member ->
            userVisits.any { it.links?.aboId == member.aboId }
        }

        return maxDailyVisits - userMembersVisitedCount
    }

    /**
     * False until the first fetch; counts whole minutes, e.g. with refreshMinutes 30 it becomes
     * true 30 minutes after the fetch.
     */
    private fun isRefreshDue(): Boolean {
        return lastFetchTime
            ?.let { ChronoUnit.MINUTES.between(it, OffsetDateTime.now(clock)) >= refreshMinutes } ?: false
    }

    /**
     * Subtracts members already shown, caps at maxMembers and floors at 0, e.g. 7 remaining with 3
     * shown gives 4, and 2 remaining with 5 shown gives 0.
     */
    private fun clampRemaining(remaining: Int?, membersSize: Int) = remaining?.run {
        min(this - membersSize, maxMembers).coerceAtLeast(0)
    }

    /**
     * Builds new Meta and Quota objects so later edits to remaining and total leave cachedResult
     * untouched.
     */
    private fun copyMeta(members: ResultMembers?) = members?.meta?.let {
        Meta().apply {
            total = it.total
            page = it.page
            limit = it.limit
            hasAccess = it.hasAccess
            quota = it.quota?.let { q ->
                Quota().apply {
                    remaining = q.remaining
                    limit = q.limit
                    used = q.used
                    serverCurrentDate = q.serverCurrentDate
                    nextRenewal = q.nextRenewal
                    theme = q.theme
                }
            }
        }
    }

    fun getMembersFor(memberId: String?): ResultMembers {
        try {
            if (isRefreshDue()) {
                clearCache()
            }
            val visitMembers = getVisitMembers()
            val remainingVisits = computeRemainingVisits()

            val remainingDateRoulette = computeRemainingDateRoulette()

            // Takes the smaller value when both are known, else whichever is non-null, e.g.
            // roulette 5 and visits 7 give 5, and with 2 shown the clamp gives 3.
            val maxLimit = (remainingDateRoulette to remainingVisits)
                .let { if (it.first != null && it.second != null) minOf(it.first!!, it.second!!) else it.first ?: it.second }
                .let { clampRemaining(it, visitMembers.size) }

            // A null limit means there is no cache yet, so the first fetch asks for maxMembers.
            if (visitMembers.size < maxMembers && (maxLimit == null || maxLimit > 0)) {
                val nonVisitMembersId = visitMembers.map { it.aboId }
                val newResult = fetchMembers(nonVisitMembersId, maxLimit ?: maxMembers)
                // If fetchMembers throws, neither lastFetchTime nor cachedResult changes.
                lastFetchTime = OffsetDateTime.now(clock)
                cachedResult = mergeMembers(cachedResult, newResult)
            }

            // When a quota exists, the list is cut to remainingVisits entries, falling back to
            // quota.remaining, which was computed before this fetch.
            val finalMembers = getVisitMembers()
                .moveFirstMatchToFront { it.aboId == memberId }
                .filterIndexed { index, _ ->
                    cachedResult?.meta?.quota?.let { index < (remainingVisits ?: it.remaining!!) } ?: true
                }

            val newMeta = copyMeta(cachedResult)
            newMeta?.run {
                // The returned meta carries the computed counts in place of the server values
                // whenever they are known.
                quota?.let { it.remaining = remainingVisits ?: it.remaining }
                total = remainingDateRoulette ?: total
            }

            return ResultMembers(finalMembers, newMeta)
        } catch (e: XlException) {
            throw MembersStore.MembersStoreException(e)
        }
    }

    /**
     * Old members come first and distinctBy keeps the first occurrence. Total is the new total
     * plus the old count, e.g. 10 + 4 = 14.
     */
    private fun mergeMembers(members: ResultMembers?, newResult: ResultMembers): ResultMembers =
        if (members == null) {
            newResult
        } else {
            val newMembers = (members.members + newResult.members).distinctBy { it.aboId }
            val newMeta = copyMeta(newResult)
            newMeta?.let { it.total = it.total?.plus(members.members.size) }
            ResultMembers(newMembers, newMeta)
        }

    /**
     * Moves only the first match to the front; without a match the list is returned as a copy.
     */
    private fun <E> List<E>.moveFirstMatchToFront(predicate: (E) -> Boolean): List<E> =
        (firstOrNull(predicate)?.let { listOf(it) + (this - it) } ?: this)
            .toList()

    fun clearCache() {
        cachedResult = null
    }
}

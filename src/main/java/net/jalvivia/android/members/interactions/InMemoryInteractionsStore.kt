/*
 * Keeps posted interaction batches in memory, in three lists by outcome, and calls registered
 * observers when one of those lists changes. post adds a batch to submitted, then moves it to
 * succeeded or failed by the service response. If the service throws XlException, the batch moves
 * to failed and the exception is rethrown. get merges all three lists into one Interactions, while
 * getSnapshot leaves out failed batches. clear and invalidate change the lists without notifying
 * observers.
 */
package net.jalvivia.android.members.interactions

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.services.InteractionExclusionsService

internal class InMemoryInteractionsStore(
    private val service: InteractionExclusionsService
) : InteractionsStore {

    /**
     * Each change assigns a new list, so notifyIfChanged can compare the earlier list with the new
     * one.
     */
    private var submitted = listOf<Interactions>()
    private var succeeded = listOf<Interactions>()
    private var failed = listOf<Interactions>()

    private var observers = listOf<() -> Unit>()

    override fun removeObserver(observer: () -> Unit) {
        observers -= observer
    }

    override fun addObserver(observer: () -> Unit) {
        observers += observer
    }

    override fun post(interactions: Interactions): ApiResponse<Void> {
        submit(interactions)
        return try {
            val response = service.postInteractions(interactions)
            when {
                response.isSuccessful -> markSucceeded(interactions)
                else -> markFailed(interactions)
            }
            response
        } catch (e: XlException) {
            markFailed(interactions)
            throw e
        }
    }

    override fun clear() {
        // Finds the newest "no" answer from profileswipe or dateroulette across succeeded batches.
        // A missing date counts as OffsetDateTime.MIN, so with dates 10:00 and null the 10:00
        // entry is picked.
        val interaction = succeeded
            .flatMap { it.interactions }
            .filter { it.origin == "profileswipe" || it.origin == "dateroulette" }
            .filter { it.answer == "no" }
            .maxByOrNull { it.date ?: OffsetDateTime.MIN }

        if (interaction != null) {
            val clearable = succeeded.find { it.interactions.contains(interaction) }
            if (clearable != null) {
                // Removes only the first equal element from that batch's list, and a batch left
                // empty is then dropped from succeeded.
                clearable.interactions -= interaction
                if (clearable.interactions.isEmpty()) {
                    succeeded -= clearable
                }
            }
        }
    }

    override fun invalidate() {
        submitted = listOf()
        succeeded = listOf()
        failed = listOf()
    }

    private fun submit(interactions: Interactions) {
        val before = submitted
        submitted += interactions
        notifyIfChanged(before, submitted)
    }

    private fun unsubmit(interactions: Interactions) {
        submitted -= interactions
    }

    private fun markSucceeded(interactions: Interactions) {
        unsubmit(interactions)
        val before = succeeded
        succeeded += interactions
        notifyIfChanged(before, succeeded)
    }

    private fun markFailed(interactions: Interactions) {
        unsubmit(interactions)
        val before = failed
        failed += interactions
        notifyIfChanged(before, failed)
    }

    private fun notifyIfChanged(before: List<Interactions>, after: List<Interactions>) {
        if (before != after) {
            observers.forEach { it() }
        }
    }

    override fun get(): Interactions {
        // With nothing stored this returns an empty list, and entries keep the order submitted,
        // succeeded, failed.
        val result = Interactions().apply { interactions = emptyList() }
        (submitted.asSequence() + succeeded + failed).forEach {
            result.interactions += it.interactions
        }
        return result
    }

    override fun getSnapshot(): Interactions {
        val result = Interactions().apply { interactions = emptyList() }
        (submitted.asSequence() + succeeded).forEach {
            result.interactions += it.interactions
        }
        return result
    }
}

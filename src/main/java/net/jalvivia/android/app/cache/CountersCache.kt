/*
 * Forwards every InteractionExclusionsService call to the wrapped service unchanged, except that
 * getCounters also stores each non-null counters body in the Cache. Nothing in this class reads or
 * clears that cache, so other holders of the same Cache see the counters last fetched through
 * getCounters.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.interactions.Counters
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService

class CountersCache(
    private val service: InteractionExclusionsService,
    private val cache: Cache<Counters>
) : InteractionExclusionsService {

    override fun getCounters(backoffMap: Boolean): ApiResponse<Counters> {
        // Always fetched from the service; the cache is only written here
        return service.getCounters(backoffMap).also { apiResponse ->
            apiResponse.body?.also {
                // A null body leaves the previously stored counters untouched.
                cache.setValue(it)
            }
        }
    }

    /**
     * The remaining methods pass straight through, so posting or excluding interactions does not
     * touch the cached counters.
     */
    override fun getInteractions(list: InteractionList, direction: Direction): ApiResponse<Interactions> {
        return service.getInteractions(list, direction)
    }

    override fun getInteractionsFromUrl(url: String): ApiResponse<Interactions> {
        return service.getInteractionsFromUrl(url)
    }

    override fun postInteractions(interactions: Interactions): ApiResponse<Void> {
        return service.postInteractions(interactions)
    }

    override fun deleteInteractionExclusions(idToExclude: String): ApiResponse<Void> {
        return service.deleteInteractionExclusions(idToExclude)
    }

    override fun putInteractionExclusions(idToExclude: String): ApiResponse<Void> {
        return service.putInteractionExclusions(idToExclude)
    }
}

/*
 * Fetches all counters in one request, whatever type was asked for, and writes each into the store
 * through update, which notifies only counts that changed. A failed call, or a response without a
 * counters body, becomes a CountersStoreException, which CountersStoreImpl.readCounter passes on
 * to its caller.
 */
package net.jalvivia.android.counters.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * One GET /interactions/counters fills every counter it holds. Filtered counters are asked for
 * when a contact filter eligibility mode is configured, as the visits screen decides.
 */
class ServiceCountersUpdater(
    private val service: InteractionExclusionsService,
    private val store: CountersStoreImpl,
    private val remoteConfig: RemoteConfig
) : CountersUpdater {

    override fun update(type: CounterType) {
        // Only the key's presence counts: any non-null configured value asks for filtered
        // counters.
        val filtered = remoteConfig.forNamespace("new_deal")["contact_filter_eligibility_mode"] != null
        val response = try {
            service.getCounters(filtered)
        } catch (exception: XlException) {
            throw CountersStoreException("Network error", exception)
        }
        val counters = response.body?.counters
        if (!response.isSuccessful || counters == null) {
            throw CountersStoreException("Request not successful (${response.code})", response.throwable)
        }
        // A counter missing from the response is stored as 0; for example, a null visitsFiltered
        // gives VISITS_FILTERED 0.
        mapOf(
            CounterType.VISITS to counters.visits,
            CounterType.FAVORITES to counters.favorites,
            CounterType.MESSAGES to counters.messages,
            CounterType.EXPOSURE to counters.exposure,
            CounterType.VISITS_FILTERED to counters.visitsFiltered,
            CounterType.FAVORITES_FILTERED to counters.favoritesFiltered
        ).forEach { (counterType, counter) -> store.update(counterType, counter?.count ?: 0) }
    }
}

/*
 * Builds the CounterList for the filtered visits or favorites screens from three sources: the
 * contact filter service, the stored counter value and the current account's premium flag. Every
 * failure along the way is rethrown as CounterListException.
 */
package net.jalvivia.android.activities.lists.counter.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.counter.core.CounterList
import net.jalvivia.android.activities.lists.counter.core.CounterListDataSource
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreException

class CounterListRepository(
    val contactFilterService: ContactFilterService,
    val counterStoreReader: CounterStoreReader,
    val accountGateway: AccountGateway
) : CounterListDataSource {

    /**
     * Returns null when no contact filter is active, and this check runs before the counter type
     * check, so an unsupported type with no active filters gives null instead of an exception.
     */
    override fun findCounterList(counter: CounterType): CounterList? {
        val contactFilter = try {
            contactFilterService.getContactFilters()
        } catch (exception: XlException) {
            throw CounterListException("Network error", exception)
        }

        if (!contactFilter.isSuccessful) {
            throw CounterListException(
                "Request not successful (${contactFilter.code})",
                contactFilter.throwable
            )
        }

        // A null body throws inside this try, so it reaches the caller as "Parsing error" wrapping
        // the "Body is null" exception.
        val filters = try {
            val body = contactFilter.body
                ?: throw CounterListException("Body is null", contactFilter.throwable)
            body.contactFilter
                .filters
                .filter { (_, isFiltered) -> isFiltered } // only filtered values
        } catch (throwable: Throwable) {
            throw CounterListException("Parsing error", throwable)
        }

        if (filters.isEmpty()) {
            return null
        }

        if (counter != CounterType.FAVORITES_FILTERED && counter != CounterType.VISITS_FILTERED) {
            throw CounterListException("Counter type should be visits filtered or favorites filtered only")
        }

        val counterValue = try {
            counterStoreReader.readCounter(counter)
        } catch (exception: CountersStoreException) {
            throw CounterListException("Cannot read counter $counter", exception)
        }

        // Throws when this chain yields null, which happens at least when there is no account.
        val hasPremium = accountGateway.getAccount()?.isPremium
            ?: throw CounterListException("Account must not be null")

        // The first argument is true only for FAVORITES_FILTERED and false for VISITS_FILTERED.
        return CounterList(counter == CounterType.FAVORITES_FILTERED, counterValue, hasPremium)
    }

}

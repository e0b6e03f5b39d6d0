package net.jalvivia.android.contact.filter.home.get.core

import net.jalvivia.android.contact.filter.ContactFilterKeyProvider

class ContactFilterLoader(
    private val repository: ContactFilterRepository,
    private val presenter: ContactFilterPresenter,
    contactFiltersFactory: ContactFilterKeyProvider
) : FilterLoader {

    /**
     * filterKeys() is called once here, so every load uses the same keys and order.
     */
    private val filterKeys: List<String> = contactFiltersFactory.keys

    /**
     * Loads the contact filter from the repository.
     * With a product type, every known key is shown as an inactive simple filter;
     * otherwise only the known filters are shown, ordered like the known keys.
     */
    override fun load() {
        try {
            val contactFilter = repository.fetchContactFilters()
            if (contactFilter.productType != null) {
                // The repository's own filters are discarded, so their activated state and values
                // are not shown.
                val simpleFilters = filterKeys.map { key ->
                    FilterCriterion.SimpleFilter(
                        key,
                        false
                    )
                }
                presenter.showProductFilters(contactFilter.copy(filtersList = simpleFilters))
            } else {
                // Unknown keys are filtered out first, so indexOfKey never returns -1 in the sort;
                // sortedBy is stable, so duplicate keys keep repository order.
                val orderedFilterList = contactFilter
                    .filtersList
                    .filter { filterKeys.contains(it.key) }
                    .sortedBy { filter -> indexOfKey(filter) }

                presenter.showAlertFilters(contactFilter.copy(filtersList = orderedFilterList))
            }

        } catch (e: GetContactFilterException) {
            presenter.showError(e)
        }
    }

    private fun indexOfKey(filter: FilterCriterion) = filterKeys.indexOf(filter.key)
}

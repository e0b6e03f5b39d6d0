/*
 * Runs the put through the repository and sends the outcome to the presenter: onSuccess only if
 * putFilters returns, onError with the PutContactFilterException otherwise. Other exception types
 * propagate uncaught.
 */
package net.jalvivia.android.contact.filter.home.put.core

import net.jalvivia.android.contact.filter.home.ContactFilter

class PutFiltersInteractor(
        val repository: PutFiltersRepository,
        val presenter: PutFiltersView
) : PutFiltersUseCase {

    override fun putFilters(onlyLikedMember: Boolean?, filters: MutableMap<String, ContactFilter.ContactFilterItem>) {
        try {
            repository.putFilters(onlyLikedMember, filters)
            presenter.onSuccess()
        } catch (exception: PutContactFilterException) {
            presenter.onError(exception)
        }
    }

}

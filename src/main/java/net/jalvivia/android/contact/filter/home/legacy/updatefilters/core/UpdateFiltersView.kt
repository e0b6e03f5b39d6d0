/*
 * Receives a filter update's outcome: onSuccess, or onError with the failure.
 */
package net.jalvivia.android.contact.filter.home.legacy.updatefilters.core

interface UpdateFiltersView {
    fun onError(throwable: Throwable)
    fun onSuccess()
}

/*
 * Receives a filter save's outcome: onSuccess, or onError with the failure.
 */
package net.jalvivia.android.contact.filter.home.put.core

interface PutFiltersView {
    fun onError(throwable: Throwable)
    fun onSuccess()
}

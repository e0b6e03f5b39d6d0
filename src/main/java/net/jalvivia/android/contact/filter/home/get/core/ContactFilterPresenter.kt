/*
 * Receives a fetched ContactFilter for product or alert display, or the failure.
 */
package net.jalvivia.android.contact.filter.home.get.core

interface ContactFilterPresenter {
    fun showError(throwable: Throwable)
    fun showProductFilters(filters: ContactFilter)
    fun showAlertFilters(filters: ContactFilter)
}

/*
 * The two outcomes a filter update reports: success, or an error with display text.
 */
package net.jalvivia.android.contact.filter.home.legacy.updatefilters.presentation

sealed class UpdateFiltersState {
    object Success : UpdateFiltersState()
    data class Error(val message: String) : UpdateFiltersState()
}

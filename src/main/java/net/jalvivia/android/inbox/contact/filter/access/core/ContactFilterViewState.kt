package net.jalvivia.android.inbox.contact.filter.access.core

/** The inbox's contact-filter toolbar item: shown with its look, or hidden. */
sealed class ContactFilterViewState {
    object Hidden : ContactFilterViewState()
    class Visible(private val viewData: ContactFilterViewData) : ContactFilterViewState() {
        fun viewData() = viewData
    }
}

package net.jalvivia.android.contact.filter.access.presentation

/** The contact-filter icon: Black opens the filter, Pink promotes the offer that gives it, Hidden shows none. */
sealed class ContactFilterAccessViewState {
    object Black : ContactFilterAccessViewState()
    object Pink : ContactFilterAccessViewState()
    object Hidden : ContactFilterAccessViewState()
}

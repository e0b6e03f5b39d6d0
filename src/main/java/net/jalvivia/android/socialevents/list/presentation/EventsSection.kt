package net.jalvivia.android.socialevents.list.presentation

/**
 * The upcoming part of the list: its cards, or a message when there are none.
 */
sealed class EventsSection {
    data class Events(val events: List<UpcomingViewData>) : EventsSection()
    data class Empty(val message: String) : EventsSection()
}

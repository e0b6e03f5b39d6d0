/*
 * Screen states the presenter emits: a loading placeholder, filled upcoming and personal sections
 * with an optional banner, or a single message.
 */
package net.jalvivia.android.socialevents.list.presentation

import android.text.SpannableString

sealed class EventsViewState {
    object Loading : EventsViewState()

    data class Success(
        val upcomingSection: EventsSection,
        val yoursSection: EventListSections,
        val userGeneratedEventsBanner: SpannableString?
    ) : EventsViewState()

    data class Empty(val message: String) : EventsViewState()
}

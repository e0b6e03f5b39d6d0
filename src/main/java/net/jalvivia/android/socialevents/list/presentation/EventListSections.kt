/*
 * Describes which event sections a list screen shows: registered only, past only, both, or none.
 * Each variant carries the lists it needs and a string resource for each section title.
 */
package net.jalvivia.android.socialevents.list.presentation

import androidx.annotation.StringRes

sealed class EventListSections {
    data class RegisteredOnly(
        val registeredEvents: List<RegisteredEventViewData>,
        @StringRes val registeredSectionTitle: Int
    ) : EventListSections()

    data class PastOnly(
        val pastEvents: List<EventViewData>,
        @StringRes val pastSectionTitle: Int
    ) : EventListSections()

    data class Both(
        val registeredEvents: List<RegisteredEventViewData>,
        val pastEvents: List<EventViewData>,
        @StringRes val registeredSectionTitle: Int,
        @StringRes val pastSectionTitle: Int
    ) : EventListSections()

    /**
     * A singleton with no lists or titles.
     */
    object NoSections : EventListSections()
}

/*
 * Holds the events screen model: three event lists, a membership flag, and the location and price
 * types they share. Upcoming and registered events carry a sealed status, and upcoming events also
 * carry the action their card takes. EventListMapping.kt builds these from the API models.
 */
package net.jalvivia.android.socialevents.list.core

import java.time.OffsetDateTime

/**
 * The events screen content; isMember tells whether the user pays the member price.
 */
data class EventList(
    val upcomingEvents: List<UpcomingEvent>,
    val pastEvents: List<PastEvent>,
    val registeredEvents: List<RegisteredEvent>,
    val isMember: Boolean
)

/**
 * PhysicalLocation can hold an empty address, because the mapper puts in an empty string when the
 * city is null.
 */
sealed class EventLocation {
    data class PhysicalLocation(val address: String) : EventLocation()
    object OnlineLocation : EventLocation()
}

/**
 * amount is the member price, maxPrice the public one.
 */
data class EventPrice(val amount: Float, val maxPrice: Float, val currency: String)

data class UpcomingEvent(
    val id: String,
    val title: String,
    val startDate: OffsetDateTime,
    val location: EventLocation,
    val backgroundUrl: String,
    val status: Status,
    val price: EventPrice?,
    val cta: Cta
) {
    /**
     * toFuturEvent produces only Cancelled, Full or Pending, never Registered or its subtype
     * Waitlisted.
     */
    sealed class Status {
        object Pending : Status()
        object Full : Status()
        object Cancelled : Status()
        sealed class Registered : Status() {
            data class Waitlisted(val position: Int) : Registered()
        }
    }

    /**
     * The mapper chooses Web only when the event is a partner event with a non-null link, and
     * Navigation otherwise.
     */
    sealed class Cta {
        object Navigation : Cta()
        data class Web(val url: String) : Cta()
    }
}

data class PastEvent(
    val id: String,
    val title: String,
    val startDate: OffsetDateTime,
    val location: EventLocation,
    val backgroundUrl: String
)

data class RegisteredEvent(
    val id: String,
    val title: String,
    val startDate: OffsetDateTime,
    val location: EventLocation,
    val backgroundUrl: String,
    val status: Status
) {
    sealed class Status {
        object Confirmed : Status()
        object Cancelled : Status()
        data class Unpaid(val price: EventPrice) : Status()
    }
}

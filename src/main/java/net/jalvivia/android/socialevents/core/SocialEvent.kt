/*
 * Holds the app's model of an event as SocialEventMapper builds it from the API: its dates, a
 * place or online location, a status, prices and the attendees shown.
 */
package net.jalvivia.android.socialevents.core

import java.time.OffsetDateTime

/**
 * One event as the detail, registration and unsubscribe screens read it. isRegistered tells
 * whether the user takes part, isSubscriber whether the subscriber price applies to the user.
 */
data class SocialEvent(
    val id: String,
    val title: String,
    val subtitle: String,
    val category: String?,
    val imageUrl: String,
    val description: String,
    val startDate: OffsetDateTime,
    val endDate: OffsetDateTime?,
    val location: Location,
    val status: EventStatus,
    val isRegistered: Boolean,
    val isSubscriber: Boolean,
    val price: Price?,
    val attendantNumber: Int,
    val attendees: List<SocialEventAttendee>,
    val attendeesCount: Int,
    val remainingPlaces: Int?,
    val isPublic: Boolean
) {
    /**
     * SocialEventMapper picks Online whenever the event is online or has no venue, and then link
     * may be null.
     */
    sealed class Location {
        data class Place(val name: String, val address: String, val zipCode: String, val city: String) : Location()
        data class Online(val link: String?) : Location()
    }

    data class Price(val regularPrice: Float, val subscriberPrice: Float, val currency: String)
}

sealed class EventStatus {
    object Open : EventStatus()
    object AlmostFull : EventStatus()
    object Full : EventStatus()
    object Closed : EventStatus()
    object Cancelled : EventStatus()
    object Past : EventStatus()
    /**
     * Ongoing is sealed, so a when over EventStatus can match it as a whole or by its two
     * registration cases.
     */
    sealed class Ongoing : EventStatus() {
        object Registered : Ongoing()
        object NotRegistered : Ongoing()
    }
}

data class SocialEventAttendee(
    val id: String,
    val nickname: String?,
    val age: Int?,
    val city: String?,
    val photoUrl: String?,
    val isMale: Boolean
)

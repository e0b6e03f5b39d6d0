/*
 * Converts a detailed API event into a SocialEvent, filling absent texts and venue parts with
 * empty strings. isRegistered is true only for a GOING participant status. The status comes from
 * checks tried in order against the clock at the time of the call, so mapping the same JSON later
 * can give a different status.
 */
package net.jalvivia.android.socialevents.core

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.socialevents.JsonAttendee
import net.jalvivia.android.api.xl.models.socialevents.JsonDetailEvent
import net.jalvivia.android.api.xl.models.socialevents.RegistrationState
import net.jalvivia.android.api.xl.models.socialevents.details.ParticipantStatus

/**
 * Reads a detailed event of the API as a [SocialEvent]; its status follows the registration state
 * and, for events not cancelled, the current time.
 */
object SocialEventMapper {

    fun map(json: JsonDetailEvent): SocialEvent {
        val isRegistered = json.participantStatus == ParticipantStatus.GOING
        val venue = json.venue
        // A Place always gets an empty zip code.
        return SocialEvent(
            id = json.eventId.toString(),
            title = json.title,
            subtitle = json.description.title ?: "",
            category = json.category?.name,
            imageUrl = json.pictures.links.big.href,
            description = json.description.text ?: "",
            startDate = json.startDate,
            endDate = json.endDate,
            location = if (json.isOnline || venue == null) SocialEvent.Location.Online(json.onlineUrl)
            else SocialEvent.Location.Place(venue.name ?: "", venue.address ?: "", "", venue.city ?: ""),
            status = status(json, isRegistered, OffsetDateTime.now()),
            isRegistered = isRegistered,
            isSubscriber = json.hasSubPrice,
            price = json.price?.let { SocialEvent.Price(regularPrice = it.`public`, subscriberPrice = it.member, currency = it.currency_code) },
            attendantNumber = json.participantNumber,
            attendees = json.attendees.map { it.toAttendee() },
            attendeesCount = json.attendeesDisplayableCount,
            remainingPlaces = json.remainingPlaces,
            isPublic = json.canViewAttendees
        )
    }

    /**
     * The order of checks matters: cancellation wins over time, then past, then ongoing, and only
     * events that have not started look at CLOSED, FULL or remaining places. For example, for an
     * event whose start is exactly now, now is neither before nor after the start, so the result
     * is Ongoing.
     */
    private fun status(json: JsonDetailEvent, isRegistered: Boolean, now: OffsetDateTime): EventStatus = when {
        json.registrationState == RegistrationState.CANCELED -> EventStatus.Cancelled
        // Without an end date the start date counts as the end, so such an event is Past as soon
        // as now is after its start.
        now.isAfter(json.endDate ?: json.startDate) -> EventStatus.Past
        !now.isBefore(json.startDate) ->
            if (isRegistered) EventStatus.Ongoing.Registered else EventStatus.Ongoing.NotRegistered
        json.registrationState == RegistrationState.CLOSED -> EventStatus.Closed
        json.registrationState == RegistrationState.FULL -> EventStatus.Full
        // Any non-null remainingPlaces, however large, gives AlmostFull.
        json.remainingPlaces != null -> EventStatus.AlmostFull
        else -> EventStatus.Open
    }

    /**
     * city is always null and isMale always false here, whatever the JSON holds.
     */
    private fun JsonAttendee.toAttendee() = SocialEventAttendee(
        id = aboid,
        nickname = nickname,
        age = age,
        city = null,
        photoUrl = picture,
        isMale = false
    )
}

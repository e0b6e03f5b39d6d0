/*
 * Fetches one social event by id through SocialEventsService and maps the first entry of the
 * returned list with SocialEventMapper. A network failure, an unsuccessful response, a null body
 * and an empty list each surface as EventException with a specific message.
 */
package net.jalvivia.android.socialevents.registration.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.core.SocialEvent
import net.jalvivia.android.socialevents.core.SocialEventMapper
import net.jalvivia.android.socialevents.registration.core.EventException
import net.jalvivia.android.socialevents.registration.core.EventRepository

class XlEventRepository(
    private val service: SocialEventsService
) : EventRepository {

    override fun getEvent(eventId: String): SocialEvent {
        val response = try {
            service.getEvent(eventId)
        } catch (exception: XlException) {
            throw EventException("Network error", exception)
        }

        if (!response.isSuccessful) {
            throw EventException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }

        // Only the first event is used and any others are ignored. EventExceptions raised here,
        // and any failure inside SocialEventMapper.map, are rewrapped by the Throwable handler as
        // "Parsing error".
        return try {
            val body = response.body ?: throw EventException("Body is null", response.throwable)
            body.social_events.firstOrNull()?.let(SocialEventMapper::map)
                ?: throw EventException("Event list is empty")
        } catch (exception: Throwable) {
            throw EventException("Parsing error", exception)
        }
    }
}

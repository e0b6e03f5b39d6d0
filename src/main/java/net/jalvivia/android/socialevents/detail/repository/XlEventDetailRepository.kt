/*
 * Fetches one social event by id from the remote service and maps it to the domain model, turning
 * each failure into an EventDetailException. Transport errors, unsuccessful responses and body
 * problems each get their own message, with the underlying cause attached where there is one.
 */
package net.jalvivia.android.socialevents.detail.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.socialevents.JsonSocialEvents
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.core.SocialEvent
import net.jalvivia.android.socialevents.core.SocialEventMapper
import net.jalvivia.android.socialevents.detail.core.EventDetailException
import net.jalvivia.android.socialevents.detail.core.EventDetailRepository

internal class XlEventDetailRepository(
    private val service: SocialEventsService
) : EventDetailRepository {
    override fun fetchEvent(eventId: String): SocialEvent {
        // Only XlException from the service is rewrapped; any other exception type passes through
        // unchanged.
        val response: ApiResponse<JsonSocialEvents?> =
            try {
                service.getEvent(eventId)
            } catch (e: XlException) {
                throw EventDetailException("Network error", e)
            }
        // The status code goes into the message, e.g. a 404 gives "Request not successful (404)",
        // with the response's throwable as cause.
        if (!response.isSuccessful) throw EventDetailException("Request not successful (${response.code})", response.throwable)
        // Any failure while reading the body, including a missing body or an empty list, is reported as a parsing error
        return runCatching { response.body ?: throw EventDetailException("Body is null", response.throwable) }
            .mapCatching { socialEvents: JsonSocialEvents ->
                socialEvents.social_events.firstOrNull()?.let(SocialEventMapper::map)
                    ?: throw EventDetailException("Event list is empty")
            }
            .getOrElse {
                throw EventDetailException("Parsing error", it)
            }
    }
}

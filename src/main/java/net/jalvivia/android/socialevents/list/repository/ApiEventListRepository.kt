/*
 * Fetches the social event list from the remote service and turns it into the core EventList,
 * wrapping network, status and parsing failures in GetEventListException. getEventList calls the
 * service, rejects unsuccessful responses and null bodies, then hands the JSON to the companion
 * mapper. The mapper converts each entry, logs and drops those that fail to convert, and fails
 * only if every list is non-empty and entirely invalid.
 */
package net.jalvivia.android.socialevents.list.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.socialevents.JsonEventList
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.list.core.EventList
import net.jalvivia.android.socialevents.list.core.EventListRepository
import net.jalvivia.android.socialevents.list.core.GetEventListException
import net.jalvivia.android.socialevents.list.core.toFuturEvent
import net.jalvivia.android.socialevents.list.core.toPastEvent
import net.jalvivia.android.socialevents.list.core.toRegisteredEvent
import timber.log.Timber

internal class ApiEventListRepository(
    private val service: SocialEventsService
) : EventListRepository {

    override fun getEventList(): net.jalvivia.android.socialevents.list.core.EventList {
        // Only XlException is wrapped as a network error; other exceptions from the call propagate
        // unchanged.
        val response = try {
            service.getEventList()
        } catch (e: XlException) {
            throw GetEventListException("Network error", e)
        }
        when {
            // An unsuccessful response is rejected before its body is read, with the status code
            // in the message.
            !response.isSuccessful -> throw GetEventListException("Request not successful (${response.code})", response.throwable)
            else -> try {
                // The catch below also catches the "Body is null" exception thrown here and any
                // mapper exception, rethrowing them as "Parsing error" with the original as cause.
                response.body?.let {
                    return EventListMapper.map(it)
                } ?: throw GetEventListException("Body is null", response.throwable)
            } catch (t: Throwable) {
                throw GetEventListException("Parsing error", t)
            }
        }
    }

    companion object EventListMapper {
        @Throws(GetEventListException::class)
        private fun map(list: JsonEventList): net.jalvivia.android.socialevents.list.core.EventList {
            // Each converter returns null for an invalid entry; the entry is logged and kept as
            // null so the all-invalid check below can still count it.
            val future = list.social_events.map { event ->

                event.toFuturEvent() ?: null.also {
                    Timber.d("Invalid JsonSocialEvent: $event")
                }
            }
            val past = list.past_events.map { event ->
                event.toPastEvent() ?: null.also {
                    Timber.d("Invalid JsonPastEvent: $event")
                }
            }

            val registered = list.registered_events.map { event ->
                event.toRegisteredEvent() ?: null.also {
                    Timber.d("Invalid JsonRegisteredEvent: $event")
                }
            }

            // Fails only when every list has entries and none of them could be mapped
            if (future.isNotEmpty() && future.all { it == null } &&
                past.isNotEmpty() && past.all { it == null } &&
                registered.isNotEmpty() && registered.all { it == null }
            ) {
                throw GetEventListException()
            }

            // Nulls are dropped only here, after the check, so one valid list still yields a
            // result.
            return EventList(
                upcomingEvents = future.filterNotNull(),
                pastEvents = past.filterNotNull(),
                registeredEvents = registered.filterNotNull(),
                isMember = list.has_sub_price
            )
        }
    }
}

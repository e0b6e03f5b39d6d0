/*
 * Registers the user for an event by calling SocialEventsService.subscribe with its id. An
 * XlException becomes EventParticipationException, which SubscribeInteractor catches to stop its
 * flow and show an error.
 */
package net.jalvivia.android.socialevents.registration.subscribe.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.registration.subscribe.core.EventParticipationException
import net.jalvivia.android.socialevents.registration.subscribe.core.EventParticipationRepository

class XlEventParticipationRepository(
    private val service: SocialEventsService
) : EventParticipationRepository {

    override fun participate(eventId: String) {
        try {
            service.subscribe(eventId)
        } catch (exception: XlException) {
            throw EventParticipationException("Network error", exception)
        }
    }
}

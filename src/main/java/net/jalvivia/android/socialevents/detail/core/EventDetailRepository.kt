/*
 * Fetches one event by id and reports failure as EventDetailException.
 */
package net.jalvivia.android.socialevents.detail.core

import net.jalvivia.android.socialevents.core.SocialEvent

interface EventDetailRepository {
    @Throws(EventDetailException::class)
    fun fetchEvent(eventId: String): SocialEvent
}

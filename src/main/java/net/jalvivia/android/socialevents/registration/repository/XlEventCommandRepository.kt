/*
 * Posts a participation command for one event through SocialEventsService, using a body that holds
 * a single product numbered by the event id; an XlException becomes EventCommandException.
 */
package net.jalvivia.android.socialevents.registration.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.socialevents.JsonCommandBody
import net.jalvivia.android.api.xl.models.socialevents.JsonCommandProduct
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.registration.core.EventCommandException
import net.jalvivia.android.socialevents.registration.core.EventCommandRepository

class XlEventCommandRepository(
    private val service: SocialEventsService
) : EventCommandRepository {

    override fun sendCommand(eventId: String) {
        try {
            service.postCommand(buildCommandBody(eventId))
        } catch (exception: XlException) {
            throw EventCommandException("Network error", exception)
        }
    }

    fun buildCommandBody(eventId: String): JsonCommandBody {
        // Integer.decode reads decimal, hex and leading-zero octal, so "12" gives 12 and "0x1F"
        // gives 31. A non-numeric id throws NumberFormatException, which sendCommand does not
        // catch.
        val products = listOf(
            JsonCommandProduct(
                itemName = "SOCIALEVENT_MEMBER_PARTICIPATION",
                itemNumber = Integer.decode(eventId)
            )
        )
        return JsonCommandBody(products)
    }
}

/*
 * Converts API event models into the list domain types. The three mappers share one location rule
 * and one price conversion. Most fields are copied one-to-one; status, location, price and the
 * upcoming call to action are derived.
 */
package net.jalvivia.android.socialevents.list.core

import net.jalvivia.android.api.xl.models.socialevents.JsonPastEvent
import net.jalvivia.android.api.xl.models.socialevents.JsonRegisteredEvent
import net.jalvivia.android.api.xl.models.socialevents.JsonUpcomingEvent
import net.jalvivia.android.api.xl.models.socialevents.RegistrationState
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice

/**
 * Online takes priority over city: an online event that has a city is still OnlineLocation, and a
 * physical event with a null city gets an empty address.
 */
private fun location(isOnline: Boolean, city: String?): EventLocation =
    if (isOnline) EventLocation.OnlineLocation else EventLocation.PhysicalLocation(city ?: "")

/**
 * member becomes amount and public becomes maxPrice; for example, member 10 and public 15 give
 * EventPrice(10.0, 15.0, currency_code).
 */
private fun JsonPrice.toEventPrice() = EventPrice(amount = member, maxPrice = `public`, currency = currency_code)

/**
 * The call to action is Web(link_cta) only when is_partner is true and link_cta is non-null;
 * either condition failing gives Navigation.
 */
fun JsonUpcomingEvent.toFuturEvent(): UpcomingEvent? = UpcomingEvent(
    id = event_id.toString(),
    title = title,
    startDate = start_date,
    location = location(is_online, city),
    backgroundUrl = pictures.links.big.href,
    status = when (registration_state) {
        RegistrationState.CANCELED -> UpcomingEvent.Status.Cancelled
        // FULL and CLOSED both map to Full, so a card cannot tell the two apart.
        RegistrationState.FULL, RegistrationState.CLOSED -> UpcomingEvent.Status.Full
        RegistrationState.OPEN -> UpcomingEvent.Status.Pending
    },
    price = price?.toEventPrice(),
    cta = link_cta?.takeIf { is_partner }?.let { UpcomingEvent.Cta.Web(it) } ?: UpcomingEvent.Cta.Navigation
)

fun JsonPastEvent.toPastEvent(): PastEvent? = PastEvent(
    id = event_id,
    title = title,
    startDate = start_date,
    location = location(is_online, city),
    backgroundUrl = pictureUrl
)

fun JsonRegisteredEvent.toRegisteredEvent(): RegisteredEvent? = RegisteredEvent(
    id = eventId.toString(),
    title = title,
    startDate = startDate,
    location = location(isOnline, city),
    backgroundUrl = pictures.links.big.href,
    status = price.let { price ->
        when {
            // Cancellation is checked first, so a cancelled event that still requires payment maps
            // to Cancelled, not Unpaid.
            registrationState == RegistrationState.CANCELED -> RegisteredEvent.Status.Cancelled
            // When payment is required but price is null, the event falls through to Confirmed.
            isPaymentRequired && price != null -> RegisteredEvent.Status.Unpaid(price.toEventPrice())
            else -> RegisteredEvent.Status.Confirmed
        }
    }
)

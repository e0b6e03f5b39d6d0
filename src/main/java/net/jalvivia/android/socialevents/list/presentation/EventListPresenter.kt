/*
 * Turns the event-list callbacks into EventsViewState values and hands each one to the view
 * function, building every label, price, date and colour from Android resources and the brand
 * name. showEvents maps upcoming events to cards and can slot a creation message group and a
 * Meetup entry among them. It then picks one of four section layouts from whether registered and
 * past events exist. The price helpers registrationText, maxPriceText and statusText all format
 * amounts through the companion formatter and use the isMember flag to choose between the member
 * price and the full price. The presenter keeps no state between calls, so each callback builds a
 * complete state on its own.
 */
package net.jalvivia.android.socialevents.list.presentation

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import java.text.NumberFormat
import java.time.format.TextStyle
import java.util.Currency
import java.util.Locale
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.socialevents.list.EventColors
import net.jalvivia.android.socialevents.list.EventStrings
import net.jalvivia.android.socialevents.list.core.EventList
import net.jalvivia.android.socialevents.list.core.EventListCallback
import net.jalvivia.android.socialevents.list.core.EventLocation
import net.jalvivia.android.socialevents.list.core.PastEvent
import net.jalvivia.android.socialevents.list.core.RegisteredEvent
import net.jalvivia.android.socialevents.list.core.UpcomingEvent
import timber.log.Timber

internal class EventListPresenter(
    private val resources: Resources,
    private val brandResources: BrandResources,
    private val view: (EventsViewState) -> Unit
) : EventListCallback {
    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        // After logging, the view is sent Loading rather than Empty or Success, so the screen
        // stays in its loading state.
        view(EventsViewState.Loading)
    }

    override fun showEmpty() {
        view(EventsViewState.Empty(emptyMessage()))
    }

    override fun showEvents(
        eventList: EventList,
        showCreationMessage: Boolean,
        isOwnProfile: Boolean
    ) {
        // Each upcoming card gets the list-wide isMember flag, which decides whether member or
        // full prices are shown.
        val items = eventList.upcomingEvents.map { it.toEventViewData(eventList.isMember) }

        // With the creation message on, a Group entry goes after the first event and a Meetup
        // entry is added. No events gives [Group, Meetup] and two events A, B give [A, Group, B,
        // Meetup]. Five events A..E give [A, Group, B, C, Meetup, D, E], because index 4 is
        // counted after the Group insert, so Meetup lands after the third original event.
        val itemsWithMessage = if (!showCreationMessage) items else items.toMutableList<UpcomingViewData>().apply {
            if (isEmpty()) {
                add(UpcomingViewData.Group(creationMessage()))
                add(UpcomingViewData.Meetup)
            } else when (items.size) {
                in 1..3 -> {
                    add(1, UpcomingViewData.Group(creationMessage()))
                    add(UpcomingViewData.Meetup)
                }

                else -> {
                    add(1, UpcomingViewData.Group(creationMessage()))
                    add(4, UpcomingViewData.Meetup)
                }
            }
        }

        // Empty is reached only when there are no upcoming events and the creation message is off,
        // since the message otherwise adds two entries.
        val upcomingSection = when {
            itemsWithMessage.isEmpty() -> EventsSection.Empty(emptyMessage())
            else -> EventsSection.Events(itemsWithMessage)
        }

        // The both-empty check must come first. After it, an empty past list implies registered
        // events exist and vice versa, so every later branch has at least one non-empty list.
        val yoursSection = when {
            eventList.pastEvents.isEmpty() && eventList.registeredEvents.isEmpty() -> EventListSections.NoSections

            eventList.pastEvents.isEmpty() -> {
                EventListSections.RegisteredOnly(
                    registeredEvents = eventList.registeredEvents.map { it.toUpcomingViewData(eventList.isMember) },
                    registeredSectionTitle = upcomingTitleRes(isOwnProfile)
                )
            }

            eventList.registeredEvents.isEmpty() -> {
                EventListSections.PastOnly(
                    pastEvents = eventList.pastEvents.map { it.toYoursViewData() },
                    pastSectionTitle = yoursTitleRes(isOwnProfile)
                )
            }

            else -> {
                EventListSections.Both(
                    registeredEvents = eventList.registeredEvents.map { it.toUpcomingViewData(eventList.isMember) },
                    pastEvents = eventList.pastEvents.map { it.toYoursViewData() },
                    registeredSectionTitle = upcomingTitleRes(isOwnProfile),
                    pastSectionTitle = yoursTitleRes(isOwnProfile)
                )
            }
        }

        // The banner is built only when the creation message is requested; otherwise Success
        // carries null.
        val creationBannerBuilder = if (showCreationMessage) createBanner() else null
        view(
            EventsViewState.Success(upcomingSection, yoursSection, creationBannerBuilder)
        )
    }

    /**
     * Cancelled, full and pending events map to their own chip strings, and every Registered
     * subtype gets no chip.
     */
    private fun statusLabel(event: UpcomingEvent): String? {
        return when (event.status) {
            UpcomingEvent.Status.Cancelled -> {
                resources.getString(EventStrings.events_canceled)
            }

            UpcomingEvent.Status.Full -> {
                resources.getString(EventStrings.events_full)
            }

            UpcomingEvent.Status.Pending -> {
                resources.getString(EventStrings.events_pending)
            }

            is UpcomingEvent.Status.Registered -> {
                null
            }
        }
    }

    /**
     * The resource is a format template filled with the brand name. The same text serves both the
     * Empty state and an empty upcoming section.
     */
    private fun emptyMessage(): String = String.format(
        resources.getString(EventStrings.events_empty_message),
        brandResources.name
    )

    private fun creationMessage(): String {
        return String.format(resources.getString(EventStrings.events_card_creation_message), brandResources.name)
    }

    /**
     * Price text of a registered event without a web CTA, null otherwise.
     */
    private fun registrationText(event: UpcomingEvent, isMember: Boolean): String? {
        // Only registered events without a web CTA show a price. Order matters, because the branch
        // at 146 would also match a discounted non-member. Members, and non-members paying full
        // price, get the plain formatted amount. A non-member paying less than maxPrice (10
        // against 15) gets the events_price_registered template around the formatted 10. A missing
        // price gives the free text.
        val isUserRegistered = event.status is UpcomingEvent.Status.Registered
        val hasWebCta = event.cta is UpcomingEvent.Cta.Web
        if (!isUserRegistered || hasWebCta) return null

        val eventPrice = event.price
        return when {
            eventPrice != null && isMember -> PriceFormatter.formatPrice(eventPrice.amount, eventPrice.currency)

            eventPrice != null && !isMember && eventPrice.amount < eventPrice.maxPrice -> String.format(
                resources.getString(EventStrings.events_price_registered),
                PriceFormatter.formatPrice(eventPrice.amount, eventPrice.currency)
            )

            eventPrice != null && !isMember -> PriceFormatter.formatPrice(eventPrice.amount, eventPrice.currency)

            else -> resources.getString(EventStrings.events_free)
        }
    }

    /**
     * Full price shown to members of a registered event when their price is lower, null otherwise.
     */
    private fun maxPriceText(
        event: UpcomingEvent,
        isMember: Boolean
    ): String? {
        // Uses the same registered and no-web-CTA gate as registrationText and adds member and
        // discount checks. A member with amount 8 and maxPrice 12 gets the formatted 12 here while
        // registrationText shows 8. An amount equal to or above maxPrice gives null.
        val price = event.price
        return if (
            event.status !is UpcomingEvent.Status.Registered ||
            event.cta is UpcomingEvent.Cta.Web ||
            price == null ||
            !isMember ||
            price.amount >= price.maxPrice
        ) {
            null
        } else {
            PriceFormatter.formatPrice(price.maxPrice, price.currency)
        }
    }

    /**
     * Picks the own-profile or other-profile past section title; upcomingTitleRes does the same
     * for the registered section.
     */
    private fun yoursTitleRes(isOwnProfile: Boolean): Int {
        return if (isOwnProfile) EventStrings.events_past_title_own else EventStrings.events_past_title
    }

    /**
     * For an unpaid event, the payment-needed template gets the member amount, or maxPrice for
     * non-members: amount 5 and maxPrice 9 give the formatted 9 to a non-member. Cancelled has its
     * own text, and any other status falls back to see-details.
     */
    private fun statusText(event: RegisteredEvent, isMember: Boolean): String {
        val status = event.status
        return if (status is RegisteredEvent.Status.Unpaid) {
            val amount = when (isMember) {
                true -> status.price.amount
                else -> status.price.maxPrice
            }
            val priceText = PriceFormatter.formatPrice(amount, status.price.currency)
            String.format(resources.getString(EventStrings.events_need_payment), priceText)
        } else if (status is RegisteredEvent.Status.Cancelled) {
            resources.getString(EventStrings.events_canceled)
        } else {
            resources.getString(EventStrings.events_see_details)
        }
    }

    private fun upcomingTitleRes(isOwnProfile: Boolean): Int {
        return if (isOwnProfile) EventStrings.events_upcoming_title_own else EventStrings.events_upcoming_title
    }

    /**
     * Only waitlisted registrations get a label. Positions 1 and 2 have their own strings. Any
     * other value, including 0 or a negative one, uses the generic string, which is fetched
     * without the position as an argument.
     */
    private fun registeredLabel(event: UpcomingEvent): String? {
        val status = event.status
        return if (status is UpcomingEvent.Status.Registered.Waitlisted) {
            when (status.position) {
                1 -> resources.getString(EventStrings.events_waitlist_first)
                2 -> resources.getString(EventStrings.events_waitlist_second)
                else -> resources.getString(EventStrings.events_waitlist_other)
            }
        } else {
            null
        }
    }

    private fun createBanner(): SpannableString {
        val createLabel = resources.getString(EventStrings.events_banner_part_neutral)
        val messageTemplate = resources.getString(EventStrings.events_user_generated_events_banner)
        // The template takes the brand name and then the neutral label. indexOf finds the label's
        // first occurrence, so the formatted message must contain it for the accent span to run
        // from the start up to it.
        val message = String.format(messageTemplate, brandResources.name, createLabel)
        return SpannableString(message).apply {
            // Accent colour covers the text before the neutral part
            val end = message.indexOf(createLabel)
            setSpan(createAccentSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * A new span is made on every call, and the colour is resolved without a theme.
     */
    private fun createAccentSpan() = ForegroundColorSpan(
        ResourcesCompat.getColor(resources, EventColors.event_accent, null)
    )

    /**
     * The month is the short name in the device's default locale, and the day is the unpadded day
     * of month.
     */
    private fun RegisteredEvent.toUpcomingViewData(isMember: Boolean): RegisteredEventViewData {
        val place = when (location) {
            is EventLocation.PhysicalLocation -> location.address
            EventLocation.OnlineLocation -> resources.getString(EventStrings.events_online)
        }
        return RegisteredEventViewData(
            id = id,
            title = title,
            place = place,
            chip = statusText(this, isMember),
            day = startDate.dayOfMonth.toString(),
            month = startDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
            backgroundUrl = backgroundUrl,
            isBackgroundGrayscale = status == RegisteredEvent.Status.Cancelled,
            accentColorRes = when {
                // Colour priority is cancelled, then unpaid, then online, then the default accent.
                // So a cancelled online event shows cancelled colours and a grayscale background.
                status == RegisteredEvent.Status.Cancelled -> EventColors.event_cancelled
                status is RegisteredEvent.Status.Unpaid -> EventColors.event_unpaid
                location == EventLocation.OnlineLocation -> EventColors.event_online
                else -> EventColors.event_accent
            },
            accentLightColorRes = when {
                status == RegisteredEvent.Status.Cancelled -> EventColors.event_cancelled_light
                status is RegisteredEvent.Status.Unpaid -> EventColors.event_unpaid_light
                location == EventLocation.OnlineLocation -> EventColors.event_online_light
                else -> EventColors.event_accent_light
            }
        )
    }

    private fun UpcomingEvent.toEventViewData(isMember: Boolean): UpcomingViewData.Event {
        val place = when (location) {
            is EventLocation.PhysicalLocation -> location.address
            EventLocation.OnlineLocation -> resources.getString(EventStrings.events_online)
        }

        // A web CTA marks the card as partner and carries its URL. A navigation CTA records
        // whether the event is free (no price) and online. The price fields stay null unless the
        // user is registered and the CTA is not web.
        return UpcomingViewData.Event(
            eventId = id,
            title = title,
            place = place,
            isDisplayChipPartner = cta is UpcomingEvent.Cta.Web,
            chip = statusLabel(this),
            price = registrationText(this, isMember),
            priceBeforeDiscount = maxPriceText(this, isMember),
            remainingPlaces = registeredLabel(this),
            day = startDate.dayOfMonth.toString(),
            month = startDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
            backgroundUrl = backgroundUrl,
            isBackgroundGrayscale = status == UpcomingEvent.Status.Cancelled,
            cta = when (val cta = cta) {
                is UpcomingEvent.Cta.Web -> UpcomingViewData.Event.EventCardCta.WebViewCta(
                    cta.url
                )
                is UpcomingEvent.Cta.Navigation -> UpcomingViewData.Event.EventCardCta.NavigationCta(
                    isFree = price == null,
                    isOnline = location is EventLocation.OnlineLocation
                )
            },
            titleColorRes = if (status == UpcomingEvent.Status.Cancelled) EventColors.event_cancelled else EventColors.event_title,
            accentColorRes = when {
                // Unlike registered cards there is no unpaid colour: cancelled wins over online,
                // then comes the default accent.
                status == UpcomingEvent.Status.Cancelled -> EventColors.event_cancelled
                location == EventLocation.OnlineLocation -> EventColors.event_online
                else -> EventColors.event_accent
            },
            accentLightColorRes = when {
                status == UpcomingEvent.Status.Cancelled -> EventColors.event_cancelled_light
                location == EventLocation.OnlineLocation -> EventColors.event_online_light
                else -> EventColors.event_accent_light
            }
        )
    }

    /**
     * Past cards carry only identity, place, date and background, with no chip, price or colours.
     */
    private fun PastEvent.toYoursViewData(): EventViewData {
        val place = when (location) {
            is EventLocation.PhysicalLocation -> location.address
            EventLocation.OnlineLocation -> resources.getString(EventStrings.events_online)
        }
        return EventViewData(
            id = id,
            title = title,
            place = place,
            day = startDate.dayOfMonth.toString(),
            month = startDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
            backgroundUrl = backgroundUrl
        )
    }

    /**
     * Formats in the device's default locale with the given currency code and drops trailing
     * zeros: 12.0 prints without decimals and 12.5 keeps one digit.
     */
    companion object PriceFormatter {
        private fun formatPrice(amount: Float, currency: String): String {
            val currencyFormat = NumberFormat.getCurrencyInstance().apply {
                // Currency.getInstance throws IllegalArgumentException when the code is not a
                // known ISO 4217 currency code.
                this.currency = Currency.getInstance(currency)
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }
            return currencyFormat.format(amount)
        }
    }
}

/*
 * Turns the results of loading an event into screen states: the listener callbacks push a
 * DetailState to the view function, Success carrying EventDetailViewData or Empty on error.
 * Mapping is one pass in toViewData that calls a small helper per field. Each helper reads the
 * event's status, location, price or attendees and picks localized strings, plurals, colors or
 * styles. Dates and times are shown in the injected clock's zone, with formatters built once for
 * the given locale. Nothing else is kept between calls, so the callbacks may arrive in any order.
 */
package net.jalvivia.android.socialevents.detail.presentation

import android.content.res.Resources
import androidx.annotation.StringRes
import java.text.NumberFormat
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Currency
import java.util.Locale
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.socialevents.core.EventStatus
import net.jalvivia.android.socialevents.core.SocialEvent
import net.jalvivia.android.socialevents.core.SocialEventAttendee
import net.jalvivia.android.socialevents.detail.AttendeePlaceholder
import net.jalvivia.android.socialevents.detail.EventDetailColors
import net.jalvivia.android.socialevents.detail.EventDetailPlurals
import net.jalvivia.android.socialevents.detail.EventDetailStyles
import net.jalvivia.android.socialevents.detail.R
import net.jalvivia.android.socialevents.detail.core.EventDetailListener
import net.jalvivia.android.socialevents.unsubscribe.presentation.toPresentation
import timber.log.Timber

/**
 * Every produced state goes to the view callback, and isMale is invoked on each mapping, so it
 * gives the value current at that moment.
 */
class EventDetailViewDataMapper(
    private val resources: Resources,
    private val clock: Clock,
    private val locale: Locale = Locale.getDefault(),
    private val isMale: () -> Boolean,
    private val view: (DetailState) -> Unit
) : EventDetailListener {

    /**
     * Full weekday, two-digit day and full month name, for example "Monday 05 June" in an English
     * locale, before toViewData changes its case.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM", locale)
    /**
     * Time only, in the locale's SHORT style, such as 7:30 PM in a US locale or 19:30 in French;
     * the null date style means no date part.
     */
    private val timeFormatter = DateTimeFormatterBuilder().appendLocalized(null, FormatStyle.SHORT).toFormatter(locale)

    /**
     * Logs the failure and shows the empty state; the throwable itself is not passed to the view.
     */
    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(DetailState.Empty)
    }

    override fun onEvent(socialEvent: SocialEvent, isRegistered: Boolean?) {
        val isOpened = socialEvent.isSubscriber
        // A null registration flag counts as not registered for the chip and the attendee labels.
        view(DetailState.Success(socialEvent.toViewData(isOpened, isRegistered ?: false)))
    }

    private fun SocialEvent.toViewData(isOpen: Boolean, isRegistered: Boolean): EventDetailViewData {
        return with(this) {
            EventDetailViewData(
                title = title,
                subtitle = subtitle,
                category = category,
                imageUrl = imageUrl,
                displayBlueOverlay = status == EventStatus.Past,
                isGrayScale = status == EventStatus.Cancelled,
                description = description,
                date = startDate.atZoneSameInstant(clock.zone).format(dateFormatter).lowercase(locale).let {
                    // Guards the empty case, where reading the first character would throw.
                    if (it.isNotEmpty()) it[0].titlecase(locale) + it.substring(1) else ""
                },
                timeDetail = formatTimeSlot(this),
                venueTitle = when (val l = location) {
                    is SocialEvent.Location.Place -> l.name
                    is SocialEvent.Location.Online -> resources.getString(R.string.event_detail_online)
                },
                venueDescription = when (val l = location) {
                    is SocialEvent.Location.Place -> "${l.address}\n${l.zipCode} ${l.city}"
                    is SocialEvent.Location.Online -> l.link
                },
                attendants = formatAttendants(this),
                banner = formatRemainingPlaces(this),
                price = formatPriceLine(this),
                regPriceReminder = formatRegPriceReminder(this),
                subPriceReminder = formatSubPriceReminder(this),
                cta = createCta(this),
                chipText = getStatusText(this, isRegistered),
                unsubscribe = toPresentation(resources, isMale()),
                accentColorRes = if (status.let {
                        // Past, Full, Cancelled and Closed share the disabled accent; any other
                        // status gets the online or in-person accent, and the light variant below
                        // follows the same three-way choice.
                        listOf(EventStatus.Past, EventStatus.Full, EventStatus.Cancelled, EventStatus.Closed).contains(it)
                    }) {
                    EventDetailColors.accentDisabled
                } else if (location is SocialEvent.Location.Online) {
                    EventDetailColors.accentOnline
                } else {
                    EventDetailColors.accentPlace
                },
                accentLightColorRes = if (status.let { listOf(EventStatus.Past, EventStatus.Full, EventStatus.Cancelled, EventStatus.Closed).contains(it) }) {
                    EventDetailColors.accentLightDisabled
                } else if (location is SocialEvent.Location.Online) {
                    EventDetailColors.accentLightOnline
                } else {
                    EventDetailColors.accentLightPlace
                },
                attendeesViewData = buildAttendeesViewData(this, isRegistered)
            )
        }
    }

    /**
     * Gives no line for cancelled events or a count of zero or less. Past events use one fixed
     * text, and upcoming ones use the plural form chosen by the count, e.g. 1 against 12.
     */
    private fun SocialEvent.formatAttendants(event: SocialEvent) = if (status.let { it == EventStatus.Cancelled } || attendantNumber <= 0) null else {
        if (event.status == EventStatus.Past) {
            String.format(resources.getString(R.string.events_detail_attendants_past), attendantNumber)
        } else {
            String.format(
                resources.getQuantityString(
                    EventDetailPlurals.attendants,
                    attendantNumber
                ),
                attendantNumber
            )
        }
    }

    private fun buildAttendeesViewData(event: SocialEvent, isRegistered: Boolean): AttendeesViewData {
        // Cancelled events and events without attendees hide the whole section.
        if (event.attendees.isEmpty() || event.status == EventStatus.Cancelled) return AttendeesViewData.Hidden
        // Only the first attendee decides between the male and female label variants.
        val isGroup = event.attendees.first().isMale
        val attendees = event.attendees.map { it.toAttendeeModel(event.isPublic) }
        val extraLabel = when {
            // Private events add a note that depends on registration; public events get none.
            isRegistered && !event.isPublic -> resources.getString(R.string.events_detail_attendees_hidden_registered)
            !isRegistered && !event.isPublic -> resources.getString(R.string.events_detail_attendees_hidden_unregistered)
            else -> null
        }
        // The count shows only for public events above the limit: 11 attendees shows it, 10 does
        // not.
        val showCount = event.isPublic && event.attendeesCount > MAX_DISPLAYED_ATTENDEES
        val style = when (event.location) {
            is SocialEvent.Location.Online -> EventDetailStyles.eventDetailStyleAlt
            is SocialEvent.Location.Place -> EventDetailStyles.eventDetailStyle
        }
        val maskProfile = event.isPublic.not()
        // Past events put the list at the bottom with past-tense labels; any other status puts it
        // at the top with upcoming labels.
        return if (event.status == EventStatus.Past) {
            AttendeesViewData.Bottom(
                attendees,
                if (isGroup) resources.getString(R.string.events_detail_attendees_past_xM) else resources.getString(R.string.events_detail_attendees_past_xF),
                showCount,
                style,
                maskProfile,
                extraLabel
            )
        } else {
            AttendeesViewData.Top(
                attendees,
                if (isGroup) resources.getString(R.string.events_detail_attendees_upcoming_xM) else resources.getString(R.string.events_detail_attendees_upcoming_xF),
                showCount,
                style,
                maskProfile,
                extraLabel
            )
        }
    }

    /**
     * Closed and Full give a fixed banner. AlmostFull shows the remaining places in plural form,
     * or nothing when that number is null.
     */
    private fun SocialEvent.formatRemainingPlaces(event: SocialEvent) = when {
        status == EventStatus.Closed -> resources.getString(R.string.events_detail_banner_closed)
        status == EventStatus.Full -> resources.getString(R.string.events_detail_full)
        status == EventStatus.AlmostFull -> remainingPlaces?.let {
            String.format(
                resources.getQuantityString(
                    EventDetailPlurals.remainingPlaces,
                    it
                ),
                it
            )
        }
        else -> null
    }

    /**
     * Checks run in order, so the first matching status wins. Ongoing is matched as a type,
     * covering its subtypes, and its text differs for registered users.
     */
    private fun SocialEvent.getStatusText(event: SocialEvent, isRegistered: Boolean) = when {
        event.status == EventStatus.Past -> resources.getString(R.string.events_detail_chip_past)
        event.status == EventStatus.Cancelled -> resources.getString(R.string.events_detail_chip_cancelled)
        event.status is EventStatus.Ongoing -> if (isRegistered) resources.getString(R.string.events_detail_chip_ongoing_registered) else resources.getString(R.string.events_detail_chip_ongoing)
        event.status == EventStatus.Full -> resources.getString(R.string.events_detail_full)
        event.status == EventStatus.Closed -> resources.getString(R.string.events_detail_chip_closed)
        else -> null
    }

    /**
     * Needs both age and city; if either is null, the subtitle is an empty string rather than
     * partial text.
     */
    private fun SocialEventAttendee.formatAttendeeSubtitle()= if(age != null && city != null) String.format(resources.getString(R.string.events_detail_attendee_subtitle), age, city) else ""

    private fun SocialEventAttendee.toAttendeeModel(isPublic: Boolean) = DiscoverMemberViewData(
            aboId = id.toString(),
            nickname = nickname ?: "",
            cityAge = formatAttendeeSubtitle(),
            imageUrl = photoUrl,
            isAnonymous = false,
            placeholder = if (isMale && isPublic) AttendeePlaceholder.maleVisible else
                if (isMale && isPublic.not()) AttendeePlaceholder.maleHidden else
                    if (isMale.not() && isPublic) AttendeePlaceholder.femaleVisible else AttendeePlaceholder.femaleHidden,
            isOnline = false
    )

    /**
     * Cancelled events show no price and a missing price reads as free. Otherwise subscribers see
     * the subscriber amount and everyone else the regular one.
     */
    private fun SocialEvent.formatPriceLine(event: SocialEvent): String? = when {
        event.status == EventStatus.Cancelled -> null
        price == null -> resources.getString(R.string.events_detail_price_free)
        event.isSubscriber -> price?.let { formatPriceText(R.string.events_detail_price_subscriber, it.subscriberPrice, it.currency) }
        else -> price?.let { formatPriceText(R.string.events_detail_price, it.regularPrice, it.currency) }
    }

    private fun formatPriceText(@StringRes stringRes: Int, amount: Float, currencyCode: String) =
        String.format(resources.getString(stringRes), formatPrice(amount, currencyCode))

    /**
     * Only Open, AlmostFull and Ongoing.Registered get a button, and the last one uses the
     * secondary style.
     */
    private fun createCta(event: SocialEvent) = when (event.status) {
        EventStatus.Open -> createButton(R.string.events_detail_cta_register)
        EventStatus.AlmostFull -> createButton(R.string.events_detail_cta_register_almost_full)
        EventStatus.Ongoing.Registered -> createButton(R.string.events_detail_cta_join, true, EventDetailButton.Style.SECONDARY)
        else -> null
    }

    /**
     * Reminds subscribers of the regular price only when their price is strictly lower, e.g. 10
     * against 15; equal prices give null.
     */
    private fun SocialEvent.formatRegPriceReminder(event: SocialEvent): String? {
        val p = price
        return if (p != null && event.status != EventStatus.Cancelled && event.isSubscriber && p.subscriberPrice < p.regularPrice) {
            formatPriceText(R.string.events_detail_reg_price_reminder, p.regularPrice, p.currency)
        } else {
            null
        }
    }

    /**
     * Non-subscribers are shown the lower subscriber price, e.g. 10 when the regular price is 15;
     * equal prices give null.
     */
    private fun SocialEvent.formatSubPriceReminder(event: SocialEvent): String? {
        val p = price
        return if (p != null && event.status != EventStatus.Cancelled && !event.isSubscriber && p.subscriberPrice < p.regularPrice) {
            formatPriceText(R.string.events_detail_sub_price_reminder, p.subscriberPrice, p.currency)
        } else {
            null
        }
    }

    /**
     * With an end date, both times fill a start-to-end template; without one, a fallback template
     * shows only the start time.
     */
    private fun SocialEvent.formatTimeSlot(event: SocialEvent): String {
        val e = endDate
        val s = e?.let {
            String.format(
                resources.getString(R.string.events_detail_timeSlot),
                event.startDate.atZoneSameInstant(clock.zone).format(timeFormatter),
                e.atZoneSameInstant(clock.zone).format(timeFormatter)
            )
        }
        return s ?: String.format(
            resources.getString(R.string.events_detail_timeSlotFrom),
            event.startDate.atZoneSameInstant(clock.zone).format(timeFormatter)
        )
    }

    private fun formatPrice(price: Float, currencyCode: String): String {
        // Currency.getInstance throws IllegalArgumentException for an unknown ISO code. With 0 to
        // 2 fraction digits, 15.0 prints with no decimals and 12.5 keeps one, using the locale's
        // symbol placement and separators.
        return NumberFormat.getCurrencyInstance(locale).apply {
            currency = Currency.getInstance(currencyCode)
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }.format(price)
    }

    private fun createButton(
        @StringRes stringRes: Int,
        enabled: Boolean = true,
        style: EventDetailButton.Style = EventDetailButton.Style.PRIMARY
    ) = EventDetailButton(resources.getString(stringRes), enabled, style)

    companion object {
        // Above this number of attendees, the attendees count is shown
        private const val MAX_DISPLAYED_ATTENDEES = 10
    }
}

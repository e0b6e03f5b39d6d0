/*
 * Turns registration outcomes into RegistrationEvent values and passes each one to the view
 * callback given at construction. showError maps to Error and showAlreadyRegistered to Closed.
 * showRegistration maps to Success, which carries EventRegistrationViewData built by the private
 * formatters. Dates use the injected clock's zone. Dates and currency amounts use the injected
 * locale, which defaults to the device locale.
 */
package net.jalvivia.android.socialevents.registration.presentation

import android.content.res.Resources
import java.text.NumberFormat
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.socialevents.core.SocialEvent
import net.jalvivia.android.socialevents.registration.R
import net.jalvivia.android.socialevents.registration.core.ContactInformation
import net.jalvivia.android.socialevents.registration.core.RegistrationView
import net.jalvivia.remoteconfig.RemoteConfig

class RegistrationPresenter(
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val brandResources: BrandResources,
    private val clock: Clock,
    private val locale: Locale = Locale.getDefault(),
    private val view: (RegistrationEvent) -> Unit
) : RegistrationView {

    override fun showError() {
        view(RegistrationEvent.Error)
    }

    override fun showAlreadyRegistered() {
        view(RegistrationEvent.Closed)
    }

    override fun showRegistration(
        event: SocialEvent,
        email: String,
        contactInformation: ContactInformation?,
        isMan: Boolean
    ) {
        // The price is chosen by event.isSubscriber. The cgu text uses the man or woman string
        // resource and fills its placeholder with the "cgv" value from the "social_events" remote
        // config namespace, or with an empty string when that value is null.
        view(RegistrationEvent.Success(EventRegistrationViewData(
            title = event.title,
            description = formatDateAndLocation(event),
            email = email,
            price = buildPriceViewModel(event, event.isSubscriber),
            firstName = contactInformation?.firstName,
            lastName = contactInformation?.lastName,
            phone = contactInformation?.phone,
            notice = formatReimbursementNotice(event),
            cgu = resources
                .getString(if (isMan) R.string.event_registration_approbation_cgu_man
                else R.string.event_registration_approbation_cgu_woman)
                .format(remoteConfig.forNamespace("social_events").getString("cgv") ?: "")
        )))
    }


    /**
     * Whole amounts drop their decimals and others keep at most two. With Locale.US and USD, 15f
     * gives "$15" and 12.5f gives "$12.5".
     */
    private fun formatPrice(price: Float, currencyCode: String) =
        NumberFormat
            .getCurrencyInstance(locale)
            .apply {
                // Currency.getInstance throws IllegalArgumentException for a code that is not a
                // known ISO 4217 currency.
                currency = Currency.getInstance(currencyCode)
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }.format(price)

    /**
     * The when has no else branch, so it must cover every Location subtype.
     */
    private fun formatDateAndLocation(event: SocialEvent): String {
        val place = when (val location = event.location) {
            is SocialEvent.Location.Place ->
                location.name
            is SocialEvent.Location.Online ->
                resources.getString(R.string.event_online)
        }
        // The result is the date, a comma and then the venue name or the localized "online" label.
        return "${formatDate(event.startDate)}, $place"
    }

    /**
     * The instant moves to the clock's zone before formatting, so the shown day follows that zone.
     * The output is a two-digit day and the full month name, lowercased in the locale.
     */
    private fun formatDate(time: OffsetDateTime) =
        time
            .atZoneSameInstant(clock.zone)
            .format(
                DateTimeFormatter
                    .ofPattern("dd MMMM")
                    .withLocale(locale)
            ).lowercase(locale)

    /**
     * The no-reimbursement notice appears only for priced events and names the brand. Free events
     * get null.
     */
    private fun formatReimbursementNotice(event: SocialEvent) =
        if (event.price != null)
            resources
                .getString(R.string.event_registration_notice_no_reimbursement)
                .format(brandResources.name)
        else {
            null
        }

    private fun buildPriceViewModel(
        event: SocialEvent,
        hasPass: Boolean
    ): PriceViewModel? {
        // A null price means no price block at all.
        val pricing =  event.price ?: return null
        // Subscribers see the subscriber price and the pass label. Everyone else sees the regular
        // price and the no-pass label.
        val (priceId, price) =
            if (hasPass)
                R.string.event_registration_price_with_pass to pricing.subscriberPrice
            else
                R.string.event_registration_price_without_pass to pricing.regularPrice
        return PriceViewModel(
            price = formatPrice(price, pricing.currency),
            type = resources.getString(priceId),
            passIncentive =
            when {
                // The incentive only appears for non-subscribers when the subscriber price is
                // strictly lower. With regular 20 and subscriber 15, a non-subscriber sees 20 plus
                // an incentive quoting 15. If the two prices are equal, there is no incentive.
                !hasPass && pricing.subscriberPrice < pricing.regularPrice ->
                    formatPrice(pricing.subscriberPrice, pricing.currency).let {
                        resources.getString(R.string.event_registration_pass_incentive).format(it)
                    }
                else ->
                    null
            }
        )
    }
}

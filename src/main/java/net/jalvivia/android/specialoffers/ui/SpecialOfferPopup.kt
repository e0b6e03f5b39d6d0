/*
 * Decides whether a special offer popup should appear and shows it as a SpecialOfferDialog.
 * isEligible first checks the stored last display time, then fetches the eligibility catalog and
 * turns a matching offer selection into display data kept in pendingOffer. show must follow a true
 * isEligible: it displays that offer and records the current time in the PromoDisplayStore, which
 * gates the next check.
 */
package net.jalvivia.android.specialoffers.ui

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import java.time.Clock
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.core.OfferSelection
import net.jalvivia.android.common.eligibility.repository.toEligibilityFromCatalog
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.android.popup.showDialogFragment
import net.jalvivia.android.specialoffers.R
import net.jalvivia.android.specialoffers.SpecialOfferExpiryChecker
import net.jalvivia.android.specialoffers.model.SpecialOfferData
import net.jalvivia.android.specialoffers.model.SpecialOfferType
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

private const val LOG_TAG = "SpecialOffers"
private const val REMOTE_CONFIG_OFFER_ON_SITE_PRICE = "special_offer_on_site_price"

class SpecialOfferPopup(
    private val remoteConfig: RemoteConfig,
    private val eligibilityService: EligibilityService,
    private val state: PromoDisplayStore,
    private val clock: Clock,
    private val resources: Resources,
    private val locale: Locale,
    private val brandName: () -> String
) : PopupRule {

    /**
     * Read from remote config on every access; a null value makes buildOffer drop the aggressive
     * promo.
     */
    private val priceText: String?
        get() = remoteConfig.forNamespace("defaults").getString(REMOTE_CONFIG_OFFER_ON_SITE_PRICE)

    private val dialogTag = "SO_ON_SITE_DIALOG_TAG"

    /**
     * Set by isEligible and read by show; null means there is nothing to display.
     */
    private var pendingOffer: SpecialOfferData? = null

    override fun isEligible(): Boolean {

        // Returns false unless the expiry checker reports the last display time as expired, and
        // then neither calls the service nor touches pendingOffer.
        if (!SpecialOfferExpiryChecker(clock).isExpired(state.lastDisplayTime)) return false

        // Cleared before the request, so an error, a missing body or a missing pass all end as not
        // eligible.
        pendingOffer = null
        try {
            val response = eligibilityService.getCatalog()
            if (response.isSuccessful) {
                response.body.let {
                    if (it == null) Timber.tag(LOG_TAG).d("Not eligible to anything")
                    else {
                        val eligibility = it.toEligibilityFromCatalog()

                        // An offer is built only when the catalog grants a pass; buildOffer can
                        // still return null for an unknown code or a missing price.
                        pendingOffer = if (eligibility.pass != null) {
                            eligibility.specialOffer?.buildOffer()
                        } else {
                            Timber.tag(LOG_TAG).d("Not eligible to pass")
                            null
                        }
                    }
                }
            } else {
                Timber.tag(LOG_TAG).w("Eligibility failed: ${response.code}")
            }
        } catch (throwable: Throwable) {
            Timber.tag(LOG_TAG).e(throwable)
        }

        return pendingOffer != null
    }

    override fun show(fragmentManager: FragmentManager) {
        pendingOffer?.let {
            SpecialOfferDialog.newInstance(it).showDialogFragment(fragmentManager, dialogTag)
            // Stored as epoch milliseconds from the injected clock, and only when an offer was
            // shown.
            state.lastDisplayTime = clock.instant().toEpochMilli()
        }
    }

    /**
     * Maps the selection's code to display texts, and unknown codes give null. The percentage and
     * free-month types share the branded subtitle. The aggressive promo has its own subtitle,
     * inserts the remote price into the offer text and hides the price text.
     */
    @Suppress("ComplexMethod")
    private fun OfferSelection.buildOffer(): SpecialOfferData? {
        val type = SpecialOfferType.findByCode(code) ?: return null

        return when (type) {
            SpecialOfferType.PERCENTAGE_LIST_30 -> SpecialOfferData(
                type = code,
                title = resources.getString(R.string.offer_layer_promo_subtitle).format(brandName()),
                offer = resources.getString(R.string.offer_layer_promo_30_promo),
                legalText = formatLegalText(this)
            )
            SpecialOfferType.PERCENTAGE_LIST_50 -> SpecialOfferData(
                type = code,
                title = resources.getString(R.string.offer_layer_promo_subtitle).format(brandName()),
                offer = resources.getString(R.string.offer_layer_promo_50_promo),
                legalText = formatLegalText(this)
            )
            SpecialOfferType.MONTH_FREE -> SpecialOfferData(
                type = code,
                title = resources.getString(R.string.offer_layer_promo_subtitle).format(brandName()),
                offer = resources.getString(R.string.promo_month_free_description),
                legalText = formatLegalText(this)
            )
            SpecialOfferType.AGGRESSIVE_PROMO -> {
                priceText?.let {
                    SpecialOfferData(
                        type = code,
                        title = resources.getString(R.string.promo_aggressive_subtitle),
                        offer = resources.getString(R.string.promo_aggressive_promo).format(it),
                        withOfferText = false,
                        legalText = formatLegalText(this)
                    )
                }
            }
        }
    }

    /**
     * Renders start and end as short localized dates in the clock's zone, without a time because
     * the time style is null. For example, an instant late in the evening in UTC can show as the
     * next day in a zone ahead of UTC.
     */
    private fun formatLegalText(offerSelection: OfferSelection): String {
        val formatter = DateTimeFormatterBuilder()
            .appendLocalized(FormatStyle.SHORT, null)
            .toFormatter(locale)

        return resources.getString(R.string.special_offer_layer_legal).format(
            offerSelection.startDate.atZoneSameInstant(clock.zone).format(formatter),
            offerSelection.endDate.atZoneSameInstant(clock.zone).format(formatter)
        )
    }
}

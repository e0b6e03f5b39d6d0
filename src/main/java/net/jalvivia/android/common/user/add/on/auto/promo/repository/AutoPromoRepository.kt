/*
 * Loads the eligibility catalog from EligibilityService and turns it into a list of Promotion
 * values. fetchAddOns makes the call, checks the response, parses the body into Products and hands
 * them to toAddOns. Every failure along that path reaches the caller as an AutoPromoException.
 * toAddOns maps each product that is present to one promotion, using toPromoKind for special
 * offers and a remote config flag for the pass product, in a fixed order.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.core.FiftySpecialOffer
import net.jalvivia.android.common.eligibility.core.FirstMonthSpecialOffer
import net.jalvivia.android.common.eligibility.core.OfferSelection
import net.jalvivia.android.common.eligibility.core.Products
import net.jalvivia.android.common.eligibility.core.ThirtySpecialOffer
import net.jalvivia.android.common.eligibility.repository.toEligibilityFromResult
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoException
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoRepository
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoType
import net.jalvivia.android.common.user.add.on.auto.promo.core.ContactFilterPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassAPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassBPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PremiumPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.Promotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.ZenPromotion
import net.jalvivia.android.parser.createParser
import net.jalvivia.remoteconfig.RemoteConfig

class AutoPromoRepositoryImpl(
    private val service: EligibilityService,
    private val remoteConfig: RemoteConfig
) : AutoPromoRepository {

    override fun fetchAddOns(): List<Promotion> {
        val result = try {
            service.getCatalog()
        } catch (e: XlException) {
            throw AutoPromoException("Network error", e)
        }

        if (!result.isSuccessful) {
            throw AutoPromoException("Request not successful (${result.code})", result.throwable)
        }

        // This try also catches the "Body is null" exception thrown inside it, so a missing body
        // surfaces as "Parsing error" with that exception as its cause; failures inside toAddOns
        // are wrapped the same way.
        return try {
            toAddOns(
                createParser("jsonCatalog", result.body ?: throw AutoPromoException("Body is null", result.throwable))
                    .toEligibilityFromResult()
            )
        } catch (throwable: Throwable) {
            throw AutoPromoException("Parsing error", throwable)
        }
    }

    /**
     * With no else branch, this compiles only while these three types cover every OfferSelection,
     * so a new subtype needs a branch here.
     */
    fun toPromoKind(specialOffer: OfferSelection): AutoPromoType {
        return when (specialOffer) {
            is ThirtySpecialOffer -> AutoPromoType.PROMO_30_OFF
            is FiftySpecialOffer -> AutoPromoType.PROMO_50_OFF
            is FirstMonthSpecialOffer -> AutoPromoType.FIRST_MONTH_CHEAP
        }
    }

    /**
     * Absent products yield null and are dropped by listOfNotNull, so the result holds zero to
     * five promotions.
     */
    fun toAddOns(products: Products): List<Promotion> {
        val add30Promotion = products.zen
            ?.let { ZenPromotion(it.name) }
        val premiumPromotion = products.premium
            ?.let { PremiumPromotion(it.name) }
        val passBPromotion = products.passB
            ?.let { PassBPromotion(it.name) }
        val contactFilterPromotion = products.pass
            ?.takeIf {
                remoteConfig.forNamespace("new_deal")
                    .getString("contact_filter_eligibility_mode") == "PASS"
            }
            ?.let { ContactFilterPromotion(it.name) }
        val passAPromotion = products.specialOffer
            ?.let { PassAPromotion(it.code, toPromoKind(it)) }

        // AddOnSelector takes the first matching item, so this order decides ties: with both
        // specialOffer and passB present, the list is [PassA, PassB] and PassA is picked.
        return listOfNotNull(
            add30Promotion,
            premiumPromotion,
            passAPromotion,
            passBPromotion,
            contactFilterPromotion
        )
    }
}

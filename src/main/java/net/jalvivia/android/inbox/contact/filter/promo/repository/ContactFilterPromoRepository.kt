/*
 * Decides which promo, if any, a member should see and gathers the data for it. Remote config
 * names one eligibility mode, and the eligibility catalog must list the matching category. Only
 * then are the account's gender and the member's main picture fetched. Each failure, whether a
 * missing account, a network error, a bad status or an unreadable body, surfaces as
 * ContactFilterPromoException.
 */
package net.jalvivia.android.inbox.contact.filter.promo.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromo
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromoDataSource
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromoType
import net.jalvivia.remoteconfig.RemoteConfig

class ContactFilterPromoRepository(
        private val remoteConfig: RemoteConfig,
        private val eligibilityService: EligibilityService,
        private val accountGateway: AccountGateway,
        private val membersService: MembersService
) : ContactFilterPromoDataSource {

    companion object {
        private const val REMOTE_CONFIG_PREFIX = "new_deal"
        private const val PASS = "PASS"
        private const val OPTION_ZEN = "OPT_ZEN"
        private const val CONTACT_FILTER_ELIGIBILITY_MODE_PROPERTY = "contact_filter_eligibility_mode"
    }

    /**
     * Branches are tried in order and short-circuit, so the catalog is fetched only for the mode
     * that config names. With config "OPT_ZEN", the first isEligible fails with no catalog call,
     * then the second passes and the catalog is fetched once. With config "PASS" and no pass
     * category in the catalog, the result is null because the second eligibility check fails.
     */
    override fun getPromoInfo(aboId: String): ContactFilterPromo? = when {
        isEligible(PASS) && isFeatureActive(ContactFilterPromoType.PASS) -> ContactFilterPromo(
                ContactFilterPromoType.PASS,
                isMale(),
                fetchAvatarUrl(aboId)
        )
        isEligible(OPTION_ZEN) && isFeatureActive(ContactFilterPromoType.OPTION_ZEN) -> ContactFilterPromo(
                ContactFilterPromoType.OPTION_ZEN,
                isMale(),
                fetchAvatarUrl(aboId)
        )
        else -> null
    }

    /**
     * A null account throws rather than falling back to a default gender.
     */
    private fun isMale(): Boolean = accountGateway.getAccount()?.isMale ?: throw ContactFilterPromoException("Account must not be null")

    private fun fetchAvatarUrl(aboId: String): String? {
        val response: ApiResponse<ResultMember> = try {
            // Requests only the profile plus the picture fields chosen by Picture's filter.
            membersService.getMember(aboId, listOf(
                    "profile",
                    String.format("pictures(%s)", Picture.fieldsFilter().value)))
        } catch (xle: XlException) {
            throw ContactFilterPromoException("Network error", xle)
        }

        if (!response.isSuccessful) {
            throw ContactFilterPromoException("Request not successful (${response.code})", response.throwable)
        }

        return try {
            // A ContactFilterPromoException thrown here is caught below and rewrapped as a parsing
            // error, with it as the cause.
            val body = response.body ?: throw ContactFilterPromoException("Body is null", response.throwable)
            val pictures = body.member.pictures
            // Uses the first picture flagged as main; no pictures, or none marked main, gives a
            // null link rather than an error.
            pictures.orEmpty().firstOrNull { it.isMain }?.squareMediumLink?.href
        } catch (t: Throwable) {
            throw ContactFilterPromoException("Parsing error", t)
        }
    }

    private fun isEligible(mode: String) =
            remoteConfig.forNamespace(REMOTE_CONFIG_PREFIX).getString(CONTACT_FILTER_ELIGIBILITY_MODE_PROPERTY) == mode

    private fun isFeatureActive(promoType: ContactFilterPromoType): Boolean {
        val response: ApiResponse<JsonCatalog> = try {
            eligibilityService.getCatalog()
        } catch (xle: XlException) {
            throw ContactFilterPromoException("Network error", xle)
        }

        if (!response.isSuccessful) {
            throw ContactFilterPromoException("Request not successful (${response.code})", response.throwable)
        }

        return try {
            val body = response.body ?: throw ContactFilterPromoException("Body is null", response.throwable)
            val apiCatalog = body.catalog.categories
            when (promoType) {
                // A promo counts as active when the catalog holds a non-null category for that
                // type.
                ContactFilterPromoType.PASS -> apiCatalog.pass != null
                ContactFilterPromoType.OPTION_ZEN -> apiCatalog.optionZen != null
            }
        } catch (t: Throwable) {
            throw ContactFilterPromoException("Parsing error", t)
        }
    }
}

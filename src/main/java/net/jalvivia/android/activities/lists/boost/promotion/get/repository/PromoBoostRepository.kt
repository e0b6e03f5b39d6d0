/*
 * Builds the boost promotion status by calling the eligibility catalog, member and boost services
 * in that order, turning each response into a single value or throwing a PromoBoostException. A
 * failing call stops the method at that step, so later services are not called. The three results
 * are then combined into photo flags, an activation flag and a count of created boosts, and null
 * is returned when there is nothing to promote.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.repository

import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostException
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostStatus
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoRepository
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService

class PromoBoostRepository(
    private val boostService: BoostService,
    private val eligibilityService: EligibilityService,
    private val membersService: MembersService
) : PromoRepository {

    /**
     * Each of the three blocks follows the same chain: make the call, turn an XlException into a
     * network error, reject a non-successful response, then read the needed field and turn any
     * failure while reading into a parsing error.
     */
    override fun fetchStatus(): PromoBoostStatus? {

        // only XlException counts as a network error, anything else propagates unchanged
        val eligibility = runCatching { eligibilityService.getCatalog() }
            .getOrElse { throw if (it is XlException) PromoBoostException("Network error", it) else it }
            .also {
                // A non-successful response is rejected before its body is read, with its code in
                // the message.
                if (!it.isSuccessful)
                    throw PromoBoostException("Request not successful (${it.code})", it.throwable)
            }
            .let { resp ->
                runCatching { (resp.body
                    ?: throw PromoBoostException("Body is null", resp.throwable)).catalog.boost.product }
                    .getOrElse { throw PromoBoostException("Parsing error", it) }
            }

        val member = runCatching { membersService.getMembers() }
            .getOrElse { throw if (it is XlException) PromoBoostException("Network error", it) else it }
            .also {
                if (!it.isSuccessful)
                    throw PromoBoostException("Request not successful (${it.code})", it.throwable)
            }
            .let { resp ->
                runCatching { (resp.body
                    ?: throw PromoBoostException("Body is null", resp.throwable)).member }
                    .getOrElse { throw PromoBoostException("Parsing error", it) }
            }

        // Boosts of every status are requested so that started and created ones can both be
        // counted from one list; a null boosts list becomes an empty one.
        val boosts = runCatching { boostService.getBoosts(BoostStatus.ALL) }
            .getOrElse { throw if (it is XlException) PromoBoostException("Network error", it) else it }
            .also {
                if (!it.isSuccessful)
                    throw PromoBoostException("Request not successful (${it.code})", it.throwable)
            }
            .let { resp ->
                runCatching {
                    (resp.body ?: throw PromoBoostException("Body is null", resp.throwable)).boosts
                        ?: emptyList()
                }.getOrElse { throw PromoBoostException("Parsing error", it) }
            }

        // Only the picture marked main matters: no pictures and no main picture both count as no
        // photo, and the invalid-photo flag is set only when a main photo exists.
        val photo = member.pictures?.find { photo -> photo.isMain }
        val hasNoPhoto = photo == null
        val hasNotValidPhoto = photo != null && !photo.isValid
        // For boosts with statuses STARTED, CREATED and CREATED this gives isActivated true and
        // boostCreatedCount 2.
        val isActivated = boosts.find { it.status == BoostStatus.STARTED.value } != null
        val boostCreatedCount = boosts.filter { it.status == BoostStatus.CREATED.value }.count()

        // A null product in the catalog means there is no boost product on offer.
        val hasProduct = eligibility != null

        // A status is returned when any of the three holds; for example, no product, no started
        // boost and zero created boosts gives null.
        return if (hasProduct || isActivated || boostCreatedCount > 0) {
            PromoBoostStatus(hasNoPhoto, hasNotValidPhoto, isActivated, boostCreatedCount)
        } else {
            null
        }
    }
}

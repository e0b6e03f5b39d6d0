/*
 * Builds a MeBoost by calling three services in a fixed order: the eligibility catalog, then the
 * member profile, then the boost list, which is fetched only when the member has a valid main
 * picture. Any XlException, unsuccessful response, null body or parsing failure from a call is
 * rethrown as MeBoostException, so callers handle one exception type.
 */
package net.jalvivia.android.me.boost.get.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.boost.get.core.MeBoost
import net.jalvivia.android.me.boost.get.core.MeBoostException
import net.jalvivia.android.me.boost.get.core.MeBoostRepositoryContract

class MeBoostRepository(
    private val boostService: BoostService,
    private val eligibilityService: EligibilityService,
    private val membersService: MembersService,
    private val parser: BoostParser,
) : MeBoostRepositoryContract {
    /**
     * The calls run one after another, and the first failure stops the rest, so a catalog error
     * means members and boosts are never requested.
     */
    override fun load(): MeBoost {
        // 1
        val catalog = try {
            eligibilityService.getCatalog()
        } catch (exception: XlException) {
            throw MeBoostException("Network error", exception)
        }

        // Eligibility is true when the catalog body has a boost product; a null product gives
        // false, not an error.
        val hasCatalog = if (!catalog.isSuccessful) {
            throw MeBoostException("Request not successful (${catalog.code})", catalog.throwable)
        } else try {
            val body = catalog.body ?: throw MeBoostException("Body is null", catalog.throwable)
            body.catalog.boost.product != null
        } catch (exception: Throwable) {
            throw MeBoostException("Parsing error", exception)
        }

        //2
        val members = try {
            membersService.getMembers()
        } catch (exception: XlException) {
            throw MeBoostException("Network error", exception)
        }

        val member = if (!members.isSuccessful) {
            throw MeBoostException("Request not successful (${members.code})", members.throwable)
        } else try {
            val body = members.body ?: throw MeBoostException("Body is null", members.throwable)
            body.member
        } catch (exception: Throwable) {
            throw MeBoostException("Parsing error", exception)
        }

        // Only the picture flagged as main counts; a null picture list is treated the same as
        // having no picture.
        val userPicture = member.pictures?.firstOrNull { it.isMain }

        // isPictureEligible is true when a main picture exists but is not valid; in that case, or
        // with no main picture, the boost request is skipped and boosts stays null.
        val isPictureEligible = userPicture != null && !userPicture.isValid
        val hasNoPicture = userPicture == null

        if (hasNoPicture || isPictureEligible) {
            return MeBoost(
                boosts = null,
                isEligible = hasCatalog,
                hasNoPhoto = hasNoPicture,
                hasNotValidPhoto = isPictureEligible
            )
        }

        //3

        val boostStatus = BoostStatus.ALL
        val response = try {
            boostService.getBoosts(boostStatus)
        } catch (exception: XlException) {
            throw MeBoostException("Network error", exception)
        }

        val boosts = if (!response.isSuccessful) {
            throw MeBoostException("Request not successful (${response.code})", response.throwable)
        } else {
            try {
                val body = response.body ?: throw MeBoostException("Body is null", response.throwable)
                // A missing boosts list parses as empty: not active, no ended entries and a count
                // of zero.
                val currentlyActiveBoost = body.boosts ?: emptyList()
                parser.parse(currentlyActiveBoost)
            } catch (exception: Throwable) {
                throw MeBoostException("Parsing error", exception)
            }
        }

        // Reaching this point means a valid main picture exists, so both photo flags are false.
        return MeBoost(boosts, hasCatalog, false, false)
    }
}

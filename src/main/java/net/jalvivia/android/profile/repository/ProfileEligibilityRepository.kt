package net.jalvivia.android.profile.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.core.Products
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper

/**
 * The products the member may buy, read from the eligibility catalogue; null when the catalogue
 * can't be read, so a profile still shows without an offer.
 */
class ProfileEligibilityRepository(
    private val eligibilityService: EligibilityService
) : net.jalvivia.android.profile.core.ProfileEligibilityRepository {

    override fun products(): Products? = try {
        eligibilityService.getCatalog()
            .takeIf { it.isSuccessful }
            ?.body
            ?.let { CatalogEligibilityMapper().parse(it) }
    } catch (e: XlException) {
        null
    }
}

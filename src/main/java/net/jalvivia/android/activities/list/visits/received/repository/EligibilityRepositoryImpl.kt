/*
 * Asks the eligibility service for its catalog and reduces the parsed result to a yes-or-no
 * answer.
 */
package net.jalvivia.android.activities.list.visits.received.repository

import net.jalvivia.android.activities.list.visits.received.core.EligibilityRepository
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.EligibilityParser
import timber.log.Timber

class EligibilityRepositoryImpl(
    private val eligibilityService: EligibilityService,
    private val eligibilityParser: EligibilityParser
) : EligibilityRepository {

    override fun isEligible(): Boolean {
        try {
            val json = eligibilityService
                .getCatalog()
                .body

            val eligibility = json?.let {
                eligibilityParser
                    .parse(json)
                    .pass
            }

            // True whenever a body arrived and the parser's pass is non-null, while a null body
            // gives false.
            return eligibility != null
        } catch (error: XlException) {
            Timber.e(error)
        }

        return false
    }

}

/*
 * Decides whether the user is eligible. It fetches the catalog from the eligibility service,
 * parses it, and checks that the parsed result carries a pass.
 */
package net.jalvivia.android.activities.list.favorites.received.repository

import net.jalvivia.android.activities.list.favorites.common.core.EligibilityChecker
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.EligibilityParser
import timber.log.Timber

class ReceivedEligibilityRepository(
    val eligibilityService: EligibilityService,
    val eligibilityParser: EligibilityParser
) : EligibilityChecker {

    override fun isEligible(): Boolean {
        return try {
            val apixlCatalog = eligibilityService.getCatalog().body
            // A null body returns false. An XlException is logged and also returns false, while
            // any other exception propagates to the caller.
            apixlCatalog?.let {
                val catalogEligibility = eligibilityParser.parse(it)
                catalogEligibility.pass != null
            } ?: false

        } catch (e: XlException) {
            Timber.e(e)
            false
        }
    }

}

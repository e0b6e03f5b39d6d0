/*
 * Asks the eligibility service for its catalog and reports whether the eligibility derived from it
 * has a non-null pass; the answer is null when the body is missing or the call fails.
 */
package net.jalvivia.android.inbox.threads.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.toEligibilityFromCatalog
import net.jalvivia.android.inbox.threads.core.EligibilityPort
import timber.log.Timber

class EligibilityChecker(
    private val eligibilityService: EligibilityService,
) : EligibilityPort {

    override fun isEligible(): Boolean? {
        return try {
            val jsonCatalog = eligibilityService.getCatalog().body
            // Gives true when pass is present and false when it is absent; a null body is passed
            // through as null.
            jsonCatalog?.let { it.toEligibilityFromCatalog().pass != null }
        } catch (exp: XlException) {
            // Service errors are logged and turned into null, so callers must treat null as
            // "unknown" rather than "not eligible".
            Timber.e(exp)
            null
        }
    }
}

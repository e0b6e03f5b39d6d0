/*
 * Fetches the eligibility catalog from EligibilityService and turns it into a
 * SettingsEligibilityResult through EligibilityParser. Every failure is reported as
 * SettingsEligibilityException: a thrown XlException, a non-successful response, and any error
 * while reading or parsing the body.
 */
package net.jalvivia.android.me.settings.zen.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.EligibilityParser
import net.jalvivia.android.me.settings.zen.core.EligibilityRepository
import net.jalvivia.android.me.settings.zen.core.SettingsEligibilityException
import net.jalvivia.android.me.settings.zen.core.SettingsEligibilityResult

class SettingsEligibilityRepository(
    private val eligibilityService: EligibilityService,
    private val eligibilityParser: EligibilityParser
) : EligibilityRepository {

    /**
     * Returns only when the response is successful and its body parses; every other outcome
     * throws.
     */
    override fun getEligibility(): SettingsEligibilityResult {
        val result = try {
            eligibilityService.getCatalog()
        } catch (e: XlException) {
            throw SettingsEligibilityException("Network error", e)
        }

        if (!result.isSuccessful) {
            throw SettingsEligibilityException("Request not successful (${result.code})", result.throwable)
        }

        // The catch below wraps everything thrown in this block, so a null body surfaces as a
        // "Parsing error" whose cause is the "Body is null" exception.
        try {
            val body = result.body ?: throw SettingsEligibilityException("Body is null", result.throwable)
            return SettingsEligibilityResult(eligibilityParser.parse(body))
        } catch (throwable: Throwable) {
            throw SettingsEligibilityException("Parsing error", throwable)
        }
    }



}

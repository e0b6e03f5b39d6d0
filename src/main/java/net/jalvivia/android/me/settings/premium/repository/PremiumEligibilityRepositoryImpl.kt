/*
 * Fetches the eligibility catalog and parses it. Network XlExceptions, unsuccessful responses and
 * parse failures all surface as SettingsEligibilityException, which is the one type the checker
 * catches.
 */
package net.jalvivia.android.me.settings.premium.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.EligibilityParser
import net.jalvivia.android.me.settings.premium.core.PremiumEligibility
import net.jalvivia.android.me.settings.premium.core.PremiumEligibilityRepository
import net.jalvivia.android.me.settings.premium.core.SettingsEligibilityException

class PremiumEligibilityRepositoryImpl(
    private val eligibilityService: EligibilityService,
    private val eligibilityParser: EligibilityParser,
) : PremiumEligibilityRepository {

    override fun fetchEligibility(): PremiumEligibility {
        val response = try {
            eligibilityService.getCatalog()
        } catch (e: XlException) {
            throw SettingsEligibilityException("Network error", e)
        }

        val body = if (response.isSuccessful) {
            response.body
        } else {
            // The HTTP status goes into the message, e.g. a 500 response yields "Request not
            // successful (500)".
            val message = "Request not successful (${response.code})"
            throw SettingsEligibilityException(message, response.throwable)
        }

        // Any Throwable here, including the null-body exception thrown on the next line, ends up
        // as the cause of a "Parsing error" exception.
        return try {
            val jsonCatalog = body ?: throw SettingsEligibilityException("Body is null", response.throwable)

            PremiumEligibility(eligibilityParser.parse(jsonCatalog))
        } catch (e: Throwable) {
            throw SettingsEligibilityException("Parsing error", e)
        }
    }

}

/*
 * Loads boosts of every status from the boost service, condenses the list through the summary
 * mapper and wraps the result in SettingsBoost. It checks in three stages (the call, the success
 * status, then the body), and a failure at any stage surfaces as SettingsBoostException.
 */
package net.jalvivia.android.me.settings.boost.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.me.settings.boost.BoostSummaryMapper
import net.jalvivia.android.me.settings.boost.core.BoostRepository
import net.jalvivia.android.me.settings.boost.core.Boosts as BoostSummary
import net.jalvivia.android.me.settings.boost.core.SettingsBoost
import net.jalvivia.android.me.settings.boost.core.SettingsBoostException

class BoostSettingsRepository(
    private val service: BoostService,
    private val settingsBoostParser: BoostSummaryMapper
) : BoostRepository {

    override fun loadBoosts(): SettingsBoost {
        val response: ApiResponse<Boosts> = try {
            // The request is not narrowed by status, so the whole list goes to the mapper.
            service.getBoosts(BoostStatus.ALL)
        } catch (e: XlException) {
            throw SettingsBoostException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw SettingsBoostException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }
        val summary: BoostSummary = try {
            if (response.body == null) {
                // This is thrown inside the try, so the catch rewraps it: the caller sees Parsing
                // error with Body is null as its cause. Any exception from the mapper is wrapped
                // the same way.
                throw SettingsBoostException("Body is null", response.throwable)
            }
            settingsBoostParser.map(
                response.body.boosts ?: emptyList()
            )
        } catch (throwable: Throwable) {
            throw SettingsBoostException("Parsing error", throwable)
        }
        return SettingsBoost(summary)
    }
}

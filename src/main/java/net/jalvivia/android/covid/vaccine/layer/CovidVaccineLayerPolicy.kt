/*
 * Acts as a PopupRule that decides whether the vaccine layer may appear and shows it. It is
 * eligible only when the feature flag is on, the redisplay interval has passed and the repository
 * lookup returns false. The checks short-circuit, so the repository is queried only after the
 * first two pass. show records the display time before showing the dialog, which restarts the
 * interval.
 */
package net.jalvivia.android.covid.vaccine.layer

import androidx.fragment.app.FragmentManager
import java.time.Clock
import java.time.Duration
import java.time.Instant
import net.jalvivia.android.covid.vaccine.core.CovidVaccineException
import net.jalvivia.android.covid.vaccine.core.CovidVaccineRepository
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class CovidVaccineLayerPolicy(
    private val repository: CovidVaccineRepository,
    private val remoteConfig: RemoteConfig,
    private val state: CovidVaccineDisplayDateStore,
    private val clock: Clock
) : PopupRule {

    override fun isEligible(): Boolean = isCovidVaccineEnabled()
            && isRedisplayDue()
            && !isVaccineStatusFilledIn()

    override fun show(fragmentManager: FragmentManager) {
        // Stored in epoch millis from the injected clock, matching what isRedisplayDue reads back.
        state.displayedDate = Instant.now(clock).toEpochMilli()
        val dialog = CovidVaccineLayer()
        dialog.show(fragmentManager, "COVID_VACCINE_DIALOG_TAG")
    }

    private fun isRedisplayDue(): Boolean {
        val storeDate = state.displayedDate
        // Shown at day 0, a check at day 6 gives false, while exactly day 7 gives true because of
        // >=; no stored date means it was never shown.
        return storeDate == null
                || Duration.between(Instant.ofEpochMilli(storeDate), clock.instant()) >= REDISPLAY_INTERVAL
    }

    // A failed lookup reports true so that the layer is not shown
    private fun isVaccineStatusFilledIn() = try {
        repository.hasEligibleMembers()
    } catch (e: CovidVaccineException) {
        Timber.w(e)
        true
    }

    private fun isCovidVaccineEnabled() =
        remoteConfig.forNamespace("feature-flip").getBoolean("covid_vaccine") == true

    companion object {
        private val REDISPLAY_INTERVAL = Duration.ofDays(7L)
    }
}

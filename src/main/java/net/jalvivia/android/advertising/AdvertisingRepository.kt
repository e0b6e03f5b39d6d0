/*
 * On each refresh the interactor reads the member's pass at the injected clock's current time.
 * Only when the pass is not valid does it fetch the configuration and let decide turn it into a
 * state, which is then posted to liveData. The counter is the state shared across refreshes:
 * decide increments it, reads it back and calls the resetter when it displays.
 */
package net.jalvivia.android.advertising

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.advertising.core.AdvertisingConfigurationRepository
import net.jalvivia.android.advertising.core.AdvertisingConfigurationRepository.AdvertisingException
import net.jalvivia.android.advertising.core.AdvertisingInteractor
import net.jalvivia.android.advertising.core.AdvertisingState
import net.jalvivia.android.advertising.models.AdvertisingConfiguration
import net.jalvivia.android.advertising.models.AdvertisingViewData
import net.jalvivia.android.advertising.repository.AccountAdvertisingRepository

/**
 * One trigger's interstitial pacing: each hint counts one, the hint before the frequency loads the ad, the hint
 * that reaches it displays it and resets the counters. A valid pass or a refused configuration shows nothing.
 */
class AdvertisingRepository internal constructor(
    private val configurationRepository: AdvertisingConfigurationRepository,
    private val accountRepository: AccountAdvertisingRepository,
    private val counter: AdvertisingCounter,
    private val resetter: AdvertisingResetter,
    private val clock: Clock
) {
    /**
     * Filled only through postValue, so refresh may run off the main thread.
     */
    private val state = MutableLiveData<AdvertisingState>()
    val liveData: LiveData<AdvertisingState> = state

    val interactor: AdvertisingInteractor = object : AdvertisingInteractor {
        override fun refresh() {
            state.postValue(
                try {
                    if (accountRepository.fetchPass().isValidAt(OffsetDateTime.now(clock))) AdvertisingState.Nothing(null)
                    else decide(configurationRepository.fetchConfiguration())
                } catch (e: AdvertisingException) {
                    // A failure of either fetch becomes Nothing carrying the exception instead of
                    // escaping refresh; other exception types are not caught here.
                    AdvertisingState.Nothing(e)
                }
            )
        }
    }

    private fun decide(configuration: AdvertisingConfiguration): AdvertisingState {
        // Returns before the increment, so a refused configuration does not advance the count.
        if (!configuration.isDisplayable) return AdvertisingState.Nothing(null)
        counter.increment(1)
        val viewData = AdvertisingViewData(configuration.id, configuration.segmentation)
        val count = counter.getCount()
        // With frequencyReg 3, count 1 gives Nothing, 2 gives LoadAds and 3 gives DisplayAds; the
        // >= test also displays any count past the frequency.
        return when {
            count >= configuration.frequencyReg -> AdvertisingState.DisplayAds(viewData).also { resetter.resetCounters() }
            count == configuration.frequencyReg - 1 -> AdvertisingState.LoadAds(viewData)
            else -> AdvertisingState.Nothing(null)
        }
    }
}

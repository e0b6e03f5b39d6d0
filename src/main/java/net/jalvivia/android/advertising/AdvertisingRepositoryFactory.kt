/*
 * Assembles an AdvertisingRepository for one ad trigger by choosing, per trigger, the advertising
 * service, the mapping from server pressure to a PressureConfiguration, and the persisted counter.
 * The account repository, resetter and clock are built the same way for every trigger.
 * PROFILE_SWIPE takes its pressure settings from the ADVERTISING remote-config namespace, TEST
 * uses a fixed local service with no pressure, and all other triggers skip pressure.
 */
package net.jalvivia.android.advertising

import java.time.Clock
import net.jalvivia.android.advertising.models.AdvertisingTrigger
import net.jalvivia.android.advertising.repository.AccountAdvertisingRepository
import net.jalvivia.android.advertising.repository.JsonPressureConfiguration
import net.jalvivia.android.advertising.repository.NoAdvertisingPressure
import net.jalvivia.android.advertising.repository.PressureConfiguration
import net.jalvivia.android.advertising.repository.SkipAdvertisingPressure
import net.jalvivia.android.advertising.repository.XlAdvertisingConfigurationRepository
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingPressure
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AdvertisingService
import net.jalvivia.remoteconfig.RemoteConfig

class AdvertisingRepositoryFactory(
    private val remoteConfig: RemoteConfig,
    private val advertisingService: AdvertisingService,
    private val accountService: AccountService,
    private val state: AdvertisingState,
    private val clock: Clock
) {
    fun create(type: AdvertisingTrigger): AdvertisingRepository {
        val advertisingRepository =
            XlAdvertisingConfigurationRepository(
                advertisingService = selectAdvertisingService(type),
                configurationPlugin = selectPressureMapper(type),
            )

        val accountRepository = AccountAdvertisingRepository(accountService)

        return AdvertisingRepository(
            advertisingRepository,
            accountRepository,
            selectCounter(state, type),
            AdvertisingResetter(state),
            clock
        )
    }

    /**
     * Only TEST swaps in the local TestAdvertisingService; every other trigger uses the injected
     * network service.
     */
    private fun selectAdvertisingService(type: AdvertisingTrigger) =
        when (type) {
            AdvertisingTrigger.TEST -> TestAdvertisingService()
            else -> advertisingService
        }

    /**
     * The returned lambda runs later with the server pressure, so for PROFILE_SWIPE the
     * remote-config string is read at that time, not when create runs.
     */
    private fun selectPressureMapper(type: AdvertisingTrigger): (JsonAdvertisingPressure) -> PressureConfiguration =
        when (type) {
            AdvertisingTrigger.PROFILE_SWIPE -> {
                { JsonPressureConfiguration(remoteConfig.forNamespace("ADVERTISING").getString("profile_swipe_interstitial"), it) }
            }
            AdvertisingTrigger.TEST -> { { NoAdvertisingPressure } }
            else -> { { SkipAdvertisingPressure } }
        }

    /**
     * Only PROFILE_SWIPE gets its own counter; TEST and every other trigger share testCounter.
     */
    private fun selectCounter(state: AdvertisingState, type: AdvertisingTrigger) =
        when (type) {
            AdvertisingTrigger.PROFILE_SWIPE -> state.swipeCounter
            AdvertisingTrigger.TEST -> state.testCounter
            else -> state.testCounter
        }
}

/*
 * Builds the bottom navigation view model from a Provider by looking up each dependency by class.
 * The four API services each come from a fresh ServiceFactory lookup. The JvmName annotation fixes
 * the facade class name that Java callers see.
 */
@file:JvmName("BottomNavigationModuleKt")

package net.jalvivia.android.bottomnavigationview

import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.laradot.state.LaraDotPreferencesState
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Creates [BottomNavigationViewModel] with dependencies from the [Provider].
 */
internal fun Provider.createBottomNavigationViewModel(): BottomNavigationViewModel {
    // The LaraDotPreferencesState lambda fetches the SharedPreferencesFactory and opens
    // "lara-dot_configuration" only when the state invokes it. The factory is also passed
    // directly, so the view model can open its own preferences.
    return BottomNavigationViewModel(
        executorFactory = get(ExecutorFactory::class.java),
        boostService = get(ServiceFactory::class.java).get(BoostService::class.java),
        incognitoService = get(ServiceFactory::class.java).get(IncognitoService::class.java),
        promotionService = get(ServiceFactory::class.java).get(PromotionService::class.java),
        liveRoomsService = get(ServiceFactory::class.java).get(LiveRoomsService::class.java),
        counterStoreReader = get(CountersStore::class.java),
        laraDotState = LaraDotPreferencesState {
            get(SharedPreferencesFactory::class.java).getSharedPreferences("lara-dot_configuration")
        },
        clock = get(Clock::class.java),
        remoteConfig = get(RemoteConfig::class.java),
        sharedPreferencesFactory = get(SharedPreferencesFactory::class.java)
    )
}

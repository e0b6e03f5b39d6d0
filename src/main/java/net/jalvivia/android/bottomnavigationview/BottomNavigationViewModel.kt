/*
 * Wires the bottom navigation pipeline by hand; it is a plain class, not a lifecycle ViewModel
 * subclass. Four repositories, an onboarding decider and a presenter are combined into
 * BottomNavigationLoaderImpl, and that loader is wrapped in ExecutingBottomNavigationCore with the
 * executor service. Callers send requests through interactor, and the presenter pushes the
 * resulting view states into postedState, which readers see as state. Because interactor is built
 * in a property initializer, the fields it reads must be initialized first.
 */
package net.jalvivia.android.bottomnavigationview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.bottomnavigationview.core.BottomNavigationCore
import net.jalvivia.android.bottomnavigationview.core.BottomNavigationLoaderImpl
import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationPresenterImpl
import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationViewState
import net.jalvivia.android.bottomnavigationview.repository.BoostIncognitoRepositoryImpl
import net.jalvivia.android.bottomnavigationview.repository.CounterRepositoryImpl
import net.jalvivia.android.bottomnavigationview.repository.LaraDotCounterRepositoryImpl
import net.jalvivia.android.bottomnavigationview.repository.LiveBadgeRepositoryImpl
import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.laradot.LaraDotState
import net.jalvivia.remoteconfig.RemoteConfig

internal class BottomNavigationViewModel(
    executorFactory: ExecutorFactory,
    boostService: BoostService,
    incognitoService: IncognitoService,
    counterStoreReader: CounterStoreReader,
    promotionService: PromotionService,
    liveRoomsService: LiveRoomsService,
    laraDotState: LaraDotState,
    remoteConfig: RemoteConfig,
    clock: Clock,
    sharedPreferencesFactory: SharedPreferencesFactory
) {

    /**
     * The constructor parameters are copied into these fields before interactor is created.
     * Property initializers run top to bottom, so moving interactor above them would hand null
     * services to createInteractor.
     */
    private val executorFactory: ExecutorFactory = executorFactory
    private val boostService: BoostService = boostService
    private val incognitoService: IncognitoService = incognitoService
    private val promotionService: PromotionService = promotionService
    private val liveRoomsService: LiveRoomsService = liveRoomsService
    private val counterStoreReader: CounterStoreReader = counterStoreReader
    private val laraDotState: LaraDotState = laraDotState
    private val remoteConfig: RemoteConfig = remoteConfig
    private val clock: Clock = clock
    private val sharedPreferencesFactory: SharedPreferencesFactory = sharedPreferencesFactory

    private val postedState = MutableLiveData<BottomNavigationViewState>()

    /**
     * Read-only view of postedState, so only the presenter's postValue reference can change the
     * value.
     */
    val state: LiveData<BottomNavigationViewState> = postedState

    /**
     * Interactor, that you can ask, or command. The response will be pushed to [state]
     */
    val interactor = createInteractor()

    private fun createInteractor(): BottomNavigationCore {
        // postValue may be called from any thread and delivers on the main thread. If several
        // values are posted before delivery, observers get only the last one.
        val presenter = BottomNavigationPresenterImpl(
            model = postedState::postValue,
            remoteConfig = remoteConfig
        )
        // The same clock is shared with the lara-dot and live badge repositories, so time-based
        // checks agree across them.
        val boosticognitoRepository = BoostIncognitoRepositoryImpl(
            boostService = boostService,
            incognitoService = incognitoService,
            clock = clock
        )
        val counterRepository = CounterRepositoryImpl(
            reader = counterStoreReader
        )
        val laraDotRepository = LaraDotCounterRepositoryImpl(
            state = laraDotState,
            clock = clock
        )

        val liveBadgeRepository = LiveBadgeRepositoryImpl(
            clock = clock,
            promotionService = promotionService,
            liveRoomService = liveRoomsService,
            remoteConfig = remoteConfig
        )
        // The loader is the only consumer of the presenter and the repositories. The view model
        // keeps no direct reference to them.
        val loader = BottomNavigationLoaderImpl(
            presenter = presenter,
            boostIncognitoRepository = boosticognitoRepository,
            counterRepository = counterRepository,
            laraDotCounterRepository = laraDotRepository,
            liveBadgeRepository = liveBadgeRepository,
            onboardingDecider = OnboardingDecider(
                remoteConfig = remoteConfig,
                state = OnboardingPreferences {
                    // The "onboarding_state" preferences are created only when
                    // OnboardingPreferences invokes this lambda, not when the view model is built.
                    sharedPreferencesFactory.createPreferences("onboarding_state")
                }
            )
        )
        // The interactor is this wrapper around the loader, using the executor service from
        // executorFactory.
        return ExecutingBottomNavigationCore(executorFactory.executorService, loader)
    }
}

/*
 * Builds the promotion view model by hand, creating a new chain on each call. A repository fetches
 * promotions of one fixed type through the service, using the clock and a mapper driven by remote
 * config. An interactor sits on top of it, and a presenter's callback posts states into the same
 * LiveData the view model exposes. Loads run on the executor factory's IO context.
 */
package net.jalvivia.android.discover.promotions.medium.custom.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.medium.custom.core.CustomPromotionInteractorImpl
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionState
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionViewModel
import net.jalvivia.android.discover.promotions.medium.custom.presentation.PromotionPresenter
import net.jalvivia.android.discover.promotions.medium.custom.repository.CustomPromotionRepositoryImpl
import net.jalvivia.android.discover.promotions.repository.PromotionMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class CustomPromotionViewModelFactory(
    private val service: PromotionService,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig,
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == CustomPromotionViewModel::class.java) {
            // One instance is shared by the presenter callback and the view model, so the fragment
            // sees what the presenter posts. The callback uses postValue because it runs on the IO
            // context, not on the main thread.
            val state = MutableLiveData<CustomPromotionState>()
            return CustomPromotionViewModel(
                liveData = state,
                interactor = CustomPromotionInteractorImpl(
                    repository = CustomPromotionRepositoryImpl(
                        promotionService = service,
                        clock = clock,
                        parser = PromotionMapper(remoteConfig),
                        type = "blind_test"
                    ),
                    presenter = PromotionPresenter(view = { state.postValue(it) })
                ),
                coroutineContext = executorFactory.ioContext
            ) as T
        }
        // Any other view model class requested from this factory fails at once.
        throw IllegalArgumentException("Cannot build view model: $modelClass")
    }
}

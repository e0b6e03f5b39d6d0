/*
 * Builds the CustomPromotionViewModel for the Lara card by wiring a repository, interactor and
 * presenter around one shared MutableLiveData. The repository gets the service, the clock, a
 * PromotionMapper over the remote config and the type "lara". The interactor passes its results to
 * a PromotionPresenter whose output is posted into that LiveData, and the view model receives the
 * same LiveData together with the interactor and the executor's I/O context.
 */
package net.jalvivia.android.discover.promotions.medium.custom.lara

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

class LaraViewModelFactory(
    private val service: PromotionService,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            CustomPromotionViewModel::class.java -> {
                // A fresh LiveData for each create call; postValue lets the presenter publish from
                // a background thread, with the value delivered on the main thread.
                val presentationState = MutableLiveData<CustomPromotionState>()
                CustomPromotionViewModel(
                    presentationState,
                    CustomPromotionInteractorImpl(
                        CustomPromotionRepositoryImpl(
                            promotionService = service,
                            clock = clock,
                            parser = PromotionMapper(remoteConfig),
                            type = "lara"
                        ),
                        PromotionPresenter(view = presentationState::postValue)
                    ),
                    executorFactory.ioContext
                ) as T
            }
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
}

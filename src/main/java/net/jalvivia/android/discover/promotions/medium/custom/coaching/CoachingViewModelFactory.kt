/*
 * Builds the live coaching view model from one LiveData that is shared by the view model and a
 * presenter, which posts each state into it. The interactor reads from a custom promotion
 * repository. That repository gets the promotion service, the clock, a remote-config mapper and
 * the string "live_coach". The ioContext from the executor factory is handed to the view model.
 */
package net.jalvivia.android.discover.promotions.medium.custom.coaching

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

class CoachingViewModelFactory(
    private val service: PromotionService,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact CustomPromotionViewModel class is built, and every other requested type
        // reaches the exception below.
        if (modelClass == CustomPromotionViewModel::class.java) {
            val liveData = MutableLiveData<CustomPromotionState>()
            return CustomPromotionViewModel(
                liveData,
                CustomPromotionInteractorImpl(
                    CustomPromotionRepositoryImpl(service, clock, PromotionMapper(remoteConfig), "live_coach"),
                    PromotionPresenter { liveData.postValue(it) }
                ),
                executorFactory.ioContext
            ) as T
        }
        throw IllegalArgumentException("Cannot build view model: $modelClass")
    }
}

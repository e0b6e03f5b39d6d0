/*
 * Builds the large promotion view model together with its full chain of collaborators. A single
 * MutableLiveData is shared between them: the view model exposes it for observing, and the
 * presenter writes to it through postValue, so values may be set from any thread and reach
 * observers on the main thread. The repository gets the service, the clock and a mapper built from
 * the remote config. The interactor joins the repository and presenter, and the view model
 * receives the executor's ioContext.
 */
package net.jalvivia.android.discover.promotions.large

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.large.core.LargePromotionInteractorImpl
import net.jalvivia.android.discover.promotions.large.presentation.LargePromotionPresenterImpl
import net.jalvivia.android.discover.promotions.large.presentation.LargePromotionViewModel
import net.jalvivia.android.discover.promotions.large.presentation.PromotionState
import net.jalvivia.android.discover.promotions.large.repository.LargePromotionRepositoryImpl
import net.jalvivia.android.discover.promotions.presentation.PromotionColorMapper
import net.jalvivia.android.discover.promotions.repository.PromotionMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class LargePromotionViewModelFactory(
    val service: PromotionService,
    val clock: Clock,
    val executorFactory: ExecutorFactory,
    val remoteConfig: RemoteConfig
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is served; subclasses and every other class fall through to
        // the exception below.
        if (modelClass == LargePromotionViewModel::class.java) {

            val livedata = MutableLiveData<PromotionState>()

            // Each call builds a fresh chain; ViewModelProvider calls create only when its owner
            // has no stored instance yet.
            return LargePromotionViewModel(
                livedata,
                LargePromotionInteractorImpl(
                    LargePromotionRepositoryImpl(
                        service,
                        clock,
                        PromotionMapper(remoteConfig)
                    ),
                    LargePromotionPresenterImpl(
                        livedata::postValue,
                        PromotionColorMapper()
                    )
                ),
                executorFactory.ioContext
            ) as T
        }

        throw IllegalArgumentException("Cannot build view model: $modelClass")
    }
}

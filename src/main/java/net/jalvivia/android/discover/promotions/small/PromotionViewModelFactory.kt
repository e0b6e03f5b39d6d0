/*
 * Builds the SmallPromotionViewModel and its object graph by hand. The repository calls the
 * promotion service with the clock and a PromotionMapper, the presenter turns results into state,
 * and an interactor joins the two. One MutableLiveData is shared: the presenter writes to it
 * through postValue and the view model receives it. postValue lets state produced on the
 * executor's thread reach observers on the main thread.
 */
package net.jalvivia.android.discover.promotions.small

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.repository.PromotionMapper
import net.jalvivia.android.discover.promotions.small.core.PromotionInteractor
import net.jalvivia.android.discover.promotions.small.presentation.PromotionPresenter
import net.jalvivia.android.discover.promotions.small.presentation.PromotionState
import net.jalvivia.android.discover.promotions.small.presentation.SmallPromotionViewModel
import net.jalvivia.android.discover.promotions.small.repository.SmallPromotionRepository
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class PromotionViewModelFactory(
    private val service: PromotionService,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {

        // Any other class fails with IllegalArgumentException, which is what keeps the unchecked
        // cast to T at the end valid.
        require(this == SmallPromotionViewModel::class.java) {
            "Cannot build view model: $this"
        }

        // The same instance goes to the view model and, through postValue, to the presenter, so
        // both see one state stream.
        val liveData = MutableLiveData<PromotionState>()

        SmallPromotionViewModel(
            liveData = liveData,
            interactor = PromotionInteractor(
                repository = SmallPromotionRepository(
                    promotionService = service,
                    clock = clock,
                    parser = PromotionMapper(remoteConfig)
                ),
                presenter = PromotionPresenter(liveData::postValue)
            ),
            executor = executorFactory.executorService
        )
    } as T
}

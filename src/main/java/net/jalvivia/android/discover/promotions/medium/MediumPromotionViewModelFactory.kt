/*
 * Builds the medium promotion view model by wiring a repository, a loader and a presenter around
 * one LiveData. The repository uses the promotion service, the clock and a remote-config mapper.
 * The loader hands the repository's result to the presenter. The presenter posts each state into
 * the same LiveData the view model exposes, so whatever the loader produces reaches that view
 * model's observers.
 */
package net.jalvivia.android.discover.promotions.medium

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.medium.core.MediumPromotionLoaderImpl
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionPresenterImpl
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionState
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionViewModel
import net.jalvivia.android.discover.promotions.medium.repository.MediumPromotionRepositoryImpl
import net.jalvivia.android.discover.promotions.presentation.PromotionResourceMapper
import net.jalvivia.android.discover.promotions.repository.PromotionMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class MediumPromotionViewModelFactory(
    private val service: PromotionService,
    private val clock: Clock,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class only, so a subclass or any other view model type falls through
        // to the exception below.
        if (modelClass == MediumPromotionViewModel::class.java) {
            // One instance is shared by the view model and the presenter callback, and postValue
            // lets the presenter publish from a worker thread.
            val liveData = MutableLiveData<MediumPromotionState>()
            return MediumPromotionViewModel(
                liveData, MediumPromotionLoaderImpl(
                    MediumPromotionRepositoryImpl(service, clock, PromotionMapper(remoteConfig)),
                    MediumPromotionPresenterImpl(PromotionResourceMapper()) { liveData.postValue(it) }
                ),
                executorFactory.ioContext
            ) as T
        }
        throw IllegalArgumentException("Cannot build view model: $modelClass")
    }
}

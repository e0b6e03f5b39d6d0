/*
 * Creates LiveViewModel for a ViewModelProvider. It takes the I/O and main coroutine contexts from
 * the executor factory and passes a fresh MutableLiveData, the promotion and live-rooms services,
 * remote config and clock.
 */
package net.jalvivia.android.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class LiveViewModelFactory(
    private val clock: Clock,
    private val remoteConfig: RemoteConfig,
    private val promotionService: PromotionService,
    private val liveRoomsService: LiveRoomsService,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact LiveViewModel class is accepted, and any other class, including a
        // subclass, ends in an IllegalArgumentException that names it. The cast to T holds because
        // this branch runs only when modelClass is LiveViewModel.
        when (modelClass) {
            LiveViewModel::class.java -> {
                return LiveViewModel(
                    mutableLiveData = MutableLiveData(),
                    coroutineContext = executorFactory.ioContext,
                    coroutineMainContext = executorFactory.mainContext,
                    promotionService = promotionService,
                    liveRoomsService = liveRoomsService,
                    remoteConfig = remoteConfig,
                    clock = clock
                ) as T
            }
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
    }
}

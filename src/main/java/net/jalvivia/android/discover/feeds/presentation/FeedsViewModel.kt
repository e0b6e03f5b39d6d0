/*
 * Holds an injected LiveData of FeedsState and, on load, calls DiscoverFeedsProvider.loadFeeds in
 * a coroutine, so observers see results only through whatever posts into that LiveData.
 */
package net.jalvivia.android.discover.feeds.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.feeds.core.DiscoverFeedsProvider

internal class FeedsViewModel(
    val liveData: LiveData<FeedsState>,
    private val interactor: DiscoverFeedsProvider,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun load() {
        // The supplied context is added to viewModelScope's context, so it can replace the
        // dispatcher, while the scope still cancels the load when the ViewModel is cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.loadFeeds()
        }
    }

}

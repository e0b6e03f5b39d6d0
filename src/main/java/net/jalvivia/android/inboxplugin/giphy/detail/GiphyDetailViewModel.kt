/*
 * A thin view model that starts the interactor's Giphy fetch on the injected coroutine context.
 * The caller supplies the state LiveData that the view observes.
 */
package net.jalvivia.android.inboxplugin.giphy.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inboxplugin.giphy.detail.core.GiphyInteractor
import net.jalvivia.android.inboxplugin.giphy.detail.presentation.GiphyDetailState

internal class GiphyDetailViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: GiphyInteractor,
    val state: LiveData<GiphyDetailState>
) : ViewModel() {

    fun getGiphyById(id: String) {
        // The fetch's result is not used here. The context passed in picks the thread; the message
        // view passes an IO context.
        viewModelScope.launch(coroutineContext) { interactor.fetchGiphy(id) }
    }
}

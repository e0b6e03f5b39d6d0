/*
 * Posts loading, then looks the GIF up through the shared GiphyManager on the calling thread. It
 * then posts the GIF, or an error when the lookup gives null, as it does before any API key is
 * set.
 */
package net.jalvivia.android.inboxplugin.giphy.detail.core

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.inboxplugin.giphy.common.GiphyManager
import net.jalvivia.android.inboxplugin.giphy.detail.presentation.GiphyDetailState

/**
 * Looks a GIF up by id and posts the outcome.
 */
class GiphyInteractor(private val state: MutableLiveData<GiphyDetailState>) {
    fun fetchGiphy(id: String) {
        state.postValue(GiphyDetailState.GiphyDetailLoading)
        val giphy = GiphyManager.getInstance().giphyById(id)
        state.postValue(if (giphy != null) GiphyDetailState.DisplayGiphy(giphy) else GiphyDetailState.GiphyDetailError)
    }
}

/*
 * Creates a state holder and an interactor that posts search states into it, using the shared
 * GiphyManager. The search runs on the caller's thread. It posts loading first, then error, empty
 * or loaded.
 */
package net.jalvivia.android.inboxplugin.giphy.input

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.inboxplugin.giphy.common.GiphyManager
import net.jalvivia.android.inboxplugin.giphy.input.presentation.GiphyInputState

/**
 * Builds the Giphy search of the composer and the states it posts.
 */
class GiphyInputFactory {
    @JvmField
    val states = MutableLiveData<GiphyInputState>()

    fun createInteractor() = GiphyInputInteractor(GiphyManager.getInstance(), states)
}

class GiphyInputInteractor(
    private val manager: GiphyManager,
    private val states: MutableLiveData<GiphyInputState>
) {
    fun search(query: String, source: String?) {
        states.postValue(GiphyInputState.Loading)
        val giphys = try {
            manager.search(query, source)
        } catch (e: RuntimeException) {
            states.postValue(GiphyInputState.Error)
            return
        }
        // An empty list, such as a manager with no API key returns, shows as Empty rather than
        // Error.
        states.postValue(if (giphys.isEmpty()) GiphyInputState.Empty else GiphyInputState.Loaded(giphys))
    }
}

package net.jalvivia.android.inboxplugin.giphy.input

import androidx.lifecycle.LiveData
import java.util.concurrent.Executor
import net.jalvivia.android.inboxplugin.giphy.input.presentation.GiphyInputState

/**
 * Runs the composer's Giphy searches off the main thread; the view observes states.
 */
class GiphyInputController(
    private val executor: Executor,
    private val interactor: GiphyInputInteractor,
    val states: LiveData<GiphyInputState>
) {
    fun search(query: String, source: String?) {
        executor.execute { interactor.search(query, source) }
    }
}

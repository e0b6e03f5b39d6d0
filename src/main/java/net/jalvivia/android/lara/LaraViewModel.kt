package net.jalvivia.android.lara

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import net.jalvivia.android.lara.core.LaraSearch
import net.jalvivia.android.lara.presentation.LaraSearchState
import java.util.concurrent.Executor

/**
 * Builds the Lara configuration off the main thread; the result arrives in state.
 */
class LaraViewModel(
    private val laraSearch: LaraSearch,
    private val executor: Executor,
    val state: LiveData<LaraSearchState>
) : ViewModel() {

    fun search(params: Map<String, String> = emptyMap()) {
        executor.execute { laraSearch.search(params) }
    }
}

/*
 * Starts each delete as a coroutine on viewModelScope using the supplied context, which decides
 * where the interactor's blocking call runs. The coroutine is cancelled when the ViewModel is
 * cleared.
 */
package net.jalvivia.android.savedsearches.delete.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchUseCase
import kotlin.coroutines.CoroutineContext

class DeleteSavedSearchViewModel(
        val liveData: LiveData<DeleteSavedSearchState>,
        private val interactor: DeleteSavedSearchUseCase,
        private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Returns immediately without waiting for the delete to finish.
     */
    fun delete(id: Int) {
        viewModelScope.launch(coroutineContext) {
            interactor.delete(id)
        }
    }

}

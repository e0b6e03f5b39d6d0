/*
 * Runs the interactor on viewModelScope with the injected coroutine context, so the work is
 * cancelled when the view model is cleared. The title itself reaches the UI through the liveData
 * passed in, not through this class.
 */
package net.jalvivia.android.discover.thehaveme.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.thehaveme.core.TheHaveMeListInteractor
import kotlin.coroutines.CoroutineContext

class DiscoverTheHaveMeListViewModel(
    val liveData: LiveData<TheHaveMeTitleState>,
    private val interactor: TheHaveMeListInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun loadUserTitle() {
        viewModelScope.launch(coroutineContext) {
            interactor.publishKvk()
        }
    }
}

/*
 * Exposes the essay state LiveData and starts each save as a coroutine in viewModelScope.
 */
package net.jalvivia.android.profile.essay.put.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.profile.essay.put.core.PutAnnounceUseCase

class PutAnnounceViewModel(
    val liveData: LiveData<EssayState>,
    private val interactor: PutAnnounceUseCase,
    private val coroutineContext: CoroutineContext
) : ViewModel() {
    fun put(announce: String) {
        // The injected context chooses the thread for the blocking repository and network work.
        viewModelScope.launch(coroutineContext) {
            interactor.putAnnounce(announce)
        }
    }

}

/*
 * Reads the announce text on demand. Each load() launches a coroutine in viewModelScope on the
 * injected context, calls the repository once, and posts the text wrapped in Success. The view
 * observes the result through liveData, a read-only view of the same MutableLiveData.
 */
package net.jalvivia.android.profile.essay.get.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.profile.essay.get.core.GetAnnounceRepository
import kotlin.coroutines.CoroutineContext

class GetEssayViewModel(
    private val mutableLiveData: MutableLiveData<GetEssayState>,
    private val repository: GetAnnounceRepository,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    val liveData: LiveData<GetEssayState> = mutableLiveData

    fun load() {
        viewModelScope.launch(coroutineContext) {
            // postValue is used because this block runs on the injected context, which may be off
            // the main thread. A null text still arrives as Success.
            mutableLiveData.postValue(GetEssayState.Success(repository.get()))
        }
    }
}

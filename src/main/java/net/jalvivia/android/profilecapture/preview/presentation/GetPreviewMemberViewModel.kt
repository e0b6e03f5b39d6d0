/*
 * Starts a load by running the interactor inside viewModelScope on the given context, so the load
 * is cancelled when the view model is cleared. Results arrive only through the shared LiveData.
 */
package net.jalvivia.android.profilecapture.preview.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.profilecapture.preview.core.PreviewInteractor

class GetPreviewMemberViewModel(
    val liveData: LiveData<PreviewState>,
    private val interactor: PreviewInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun getPreviewMember() {
        viewModelScope.launch(coroutineContext) {
            interactor.execute()
        }
    }
}

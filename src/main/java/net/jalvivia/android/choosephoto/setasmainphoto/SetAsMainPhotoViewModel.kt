/*
 * Exposes the given live data read-only and runs the interactor in viewModelScope on the injected
 * context, so the result arrives through state rather than a return value.
 */
package net.jalvivia.android.choosephoto.setasmainphoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.choosephoto.setasmainphoto.core.SetAsMainPhotoInteractor
import net.jalvivia.android.choosephoto.setasmainphoto.presentation.SetAsMainPhotoState

class SetAsMainPhotoViewModel(
    mutableLiveData: MutableLiveData<SetAsMainPhotoState>,
    private val interactor: SetAsMainPhotoInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    val state: LiveData<SetAsMainPhotoState> = mutableLiveData

    fun setAsMainPhoto(photoId: String) {
        // Each call launches its own coroutine; calls made in a row are not merged.
        viewModelScope.launch(coroutineContext) {
            interactor.execute(photoId)
        }
    }
}

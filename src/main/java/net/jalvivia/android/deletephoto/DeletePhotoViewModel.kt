/*
 * Exposes the delete-photo state as read-only and runs deletions through the interactor in
 * viewModelScope with the injected coroutine context.
 */
package net.jalvivia.android.deletephoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import net.jalvivia.android.deletephoto.core.DeletePhotoUseCase
import net.jalvivia.android.deletephoto.presentation.DeletePhotoState

class DeletePhotoViewModel(
    mutableLiveData: MutableLiveData<DeletePhotoState>,
    private val interactor: DeletePhotoUseCase,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    val state: LiveData<DeletePhotoState> = mutableLiveData

    fun deletePhoto(photoId: String)  {
        // viewModelScope cancels the deletion when the ViewModel is cleared; the outcome reaches
        // the view through state.
        viewModelScope.launch(coroutineContext) {
            interactor.execute(photoId)
        }
    }
}

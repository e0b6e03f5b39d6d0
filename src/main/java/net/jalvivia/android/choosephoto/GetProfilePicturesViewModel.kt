/*
 * Exposes the profile-pictures state and starts loading it through the interactor.
 */
package net.jalvivia.android.choosephoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import net.jalvivia.android.choosephoto.list.core.ChoosePhotoInteractor
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoState

class GetProfilePicturesViewModel(
    liveData: LiveData<ChoosePhotoState>,
    private val interactor: ChoosePhotoInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    val photos: LiveData<ChoosePhotoState> = liveData

    fun loadProfilePictures(): Job =
        viewModelScope.launch(coroutineContext) {
            interactor.load()
        }
}

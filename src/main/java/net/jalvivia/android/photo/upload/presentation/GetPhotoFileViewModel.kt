/*
 * uploadPhoto launches the interactor call in viewModelScope on the given context and returns at
 * once. Results arrive only through liveData, because the interactor reports to its presenter
 * instead of returning a value.
 */
package net.jalvivia.android.photo.upload.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.photo.upload.core.PhotoFileInteractor

class GetPhotoFileViewModel(
    val liveData: LiveData<UploadState>,
    private val interactor: PhotoFileInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun uploadPhoto(
        uri: Uri?,
        pictureOrigin: PictureOrigin
    ) {
        viewModelScope.launch(coroutineContext) {
            interactor.processPhoto(uri, pictureOrigin)
        }
    }
}

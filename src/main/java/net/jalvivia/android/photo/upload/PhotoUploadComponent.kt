/*
 * Builds the photo upload pipeline by hand and exposes only its view model. One MutableLiveData is
 * shared by two parts. The view adapter writes states into it through postValue, and the view
 * model hands it to observers as read-only LiveData. Control runs from the view model to the
 * interactor and the repository, then back out through the adapter.
 */
package net.jalvivia.android.photo.upload

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.choosephoto.compression.ImageCompressor2
import net.jalvivia.android.photo.upload.core.GetPhotoFileInteractor
import net.jalvivia.android.photo.upload.presentation.GetPhotoFileViewModel
import net.jalvivia.android.photo.upload.presentation.PhotoUploadViewAdapter
import net.jalvivia.android.photo.upload.presentation.UploadState
import net.jalvivia.android.photo.upload.repository.ImageFileChecker
import net.jalvivia.android.photo.upload.repository.PhotoFileRepository
import net.jalvivia.remoteconfig.RemoteConfig

class PhotoUploadComponent(
    private val imageCompressor: ImageCompressor2,
    private val remoteConfig: RemoteConfig,
    private val resources: Resources,
    coroutineContext: CoroutineContext
) {
    private val uploadState = MutableLiveData<UploadState>()

    private val repository =
        PhotoFileRepository(imageCompressor, ImageFileChecker(), remoteConfig)

    /**
     * The adapter gets a postValue reference, so states can be posted from whatever thread
     * coroutineContext runs the interactor on.
     */
    private val viewModel = GetPhotoFileViewModel(
        uploadState,
        GetPhotoFileInteractor(
            repository,
            PhotoUploadViewAdapter(uploadState::postValue, resources)
        ),
        coroutineContext
    )

    fun getViewModel(): GetPhotoFileViewModel {
        return viewModel
    }
}

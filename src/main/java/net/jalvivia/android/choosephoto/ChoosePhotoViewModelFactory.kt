/*
 * Builds the three photo-screen ViewModels for ViewModelProvider, wiring each with its component's
 * state source and interactor plus the shared executorFactory.ioContext coroutine context.
 */
package net.jalvivia.android.choosephoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import net.jalvivia.android.choosephoto.list.ChoosePhotoComponent
import net.jalvivia.android.choosephoto.setasmainphoto.SetAsMainPhotoComponent
import net.jalvivia.android.choosephoto.setasmainphoto.SetAsMainPhotoViewModel
import net.jalvivia.android.deletephoto.DeletePhotoComponent
import net.jalvivia.android.deletephoto.DeletePhotoViewModel
import net.jalvivia.android.executor.ExecutorFactory

class ChoosePhotoViewModelFactory(
    private val choosePhotoModule: ChoosePhotoComponent,
    private val deletePhotoModule: DeletePhotoComponent,
    private val setAsMainPhotoModule: SetAsMainPhotoComponent,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            GetProfilePicturesViewModel::class.java -> createGetProfilePicturesViewModel()
            DeletePhotoViewModel::class.java -> createDeletePhotoViewModel()
            SetAsMainPhotoViewModel::class.java -> createSetAsMainPhotoViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        } as T

    /**
     * These builders are public, so a caller can also create a ViewModel directly, outside
     * ViewModelProvider and its retained store.
     */
    fun createGetProfilePicturesViewModel() =
        GetProfilePicturesViewModel(
            choosePhotoModule.photos,
            choosePhotoModule.interactor,
            executorFactory.ioContext
        )

    fun createDeletePhotoViewModel() =
        DeletePhotoViewModel(
            deletePhotoModule.state,
            deletePhotoModule.interactor,
            executorFactory.ioContext
        )

    fun createSetAsMainPhotoViewModel() =
        SetAsMainPhotoViewModel(
            setAsMainPhotoModule.liveData,
            setAsMainPhotoModule.interactor,
            executorFactory.ioContext
        )
}

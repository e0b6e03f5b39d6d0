/*
 * Wires the delete-photo feature. Two API repositories and a presenter are built from the services
 * and handed to an interactor, and the presenter writes its output into the shared state LiveData.
 */
package net.jalvivia.android.deletephoto

import androidx.lifecycle.MutableLiveData

import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PictureService
import net.jalvivia.android.deletephoto.core.DeletePhotoInteractor
import net.jalvivia.android.deletephoto.core.DeletePhotoUseCase
import net.jalvivia.android.deletephoto.presentation.DeletePhotoState
import net.jalvivia.android.deletephoto.presentation.DeletePhotoViewPresenter
import net.jalvivia.android.deletephoto.repository.DeletePhotoApiRepository
import net.jalvivia.android.deletephoto.repository.MemberPhotosApiRepository

class DeletePhotoComponent(
    private val membersService: MembersService,
    private val picturesService: PictureService
) {

    val state = MutableLiveData<DeletePhotoState>()

    /**
     * Must stay below state, because property initializers run in order and createInteractor reads
     * state.
     */
    val interactor: DeletePhotoUseCase = createInteractor()

    fun createInteractor(): DeletePhotoUseCase {
        val memberPhotosRepository = MemberPhotosApiRepository(membersService)
        val deletePhotoRepository = DeletePhotoApiRepository(picturesService)
        // postValue lets the presenter publish state from a background coroutine.
        val presenter = DeletePhotoViewPresenter(state::postValue)
        return DeletePhotoInteractor(
            memberPhotosRepository,
            deletePhotoRepository,
            presenter
        )
    }
}

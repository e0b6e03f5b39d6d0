package net.jalvivia.android.choosephoto.setasmainphoto

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.choosephoto.setasmainphoto.core.SetAsMainPhotoInteractor
import net.jalvivia.android.choosephoto.setasmainphoto.presentation.SetAsMainPhotoState
import timber.log.Timber

/**
 * The set-as-main flow's state and interactor. The members service holds no request that changes
 * the main photo, so a change is answered Failed and the list shows again.
 */
class SetAsMainPhotoComponent(
    @Suppress("UNUSED_PARAMETER") membersService: MembersService
) {

    val liveData = MutableLiveData<SetAsMainPhotoState>()

    val interactor = object : SetAsMainPhotoInteractor {
        override fun execute(photoId: String) {
            Timber.w("No request sets photo %s as the main photo", photoId)
            liveData.postValue(SetAsMainPhotoState.Failed)
        }
    }
}

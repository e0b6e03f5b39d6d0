/*
 * Pairs a live data with the interactor that fills it. Each execute sends the new main picture id
 * in a member update, then posts one state, unless an exception other than XlException escapes.
 */
package net.jalvivia.android.choosephoto.setasmainphoto

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMember
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMembers
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.choosephoto.setasmainphoto.core.SetAsMainPhotoInteractor
import net.jalvivia.android.choosephoto.setasmainphoto.presentation.SetAsMainPhotoState
import timber.log.Timber

/**
 * The set-as-main flow's state and interactor: the member's main photo is changed with
 * PUT /members/me; an error answer or a failed request is answered Failed.
 */
class SetAsMainPhotoComponent(
    private val membersService: MembersService
) {

    val liveData = MutableLiveData<SetAsMainPhotoState>()

    val interactor = object : SetAsMainPhotoInteractor {
        override fun execute(photoId: String) {
            // A null throwable on the response means success; an exception type other than
            // XlException is not caught and leaves the state unchanged.
            val failure = try {
                membersService.putMemberMe(MutableMembers(MutableMember(mainPictureId = photoId))).throwable
            } catch (exception: XlException) {
                exception
            }
            failure?.let { Timber.e(it, "Photo %s was not set as the main photo", photoId) }
            // postValue lets execute run on a background thread; observers get the value later on
            // the main thread.
            liveData.postValue(if (failure == null) SetAsMainPhotoState.Succeeded else SetAsMainPhotoState.Failed)
        }
    }
}

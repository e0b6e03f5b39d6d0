/*
 * Synchronous source; ChoosePhotoUseCase turns any exception it throws into onError.
 */
package net.jalvivia.android.choosephoto.list.core

import net.jalvivia.android.choosephoto.model.ProfilePhotoInformation

internal interface ChoosePhotoRepository {

    fun getProfilePhotoInformation(): ProfilePhotoInformation
}

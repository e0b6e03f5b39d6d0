/*
 * Declares the profile update and the city-to-place lookup used by the edit interactor, with the
 * Throwable types they fail with.
 */
package net.jalvivia.android.account.userinfo.edit.core

import net.jalvivia.android.api.xl.models.apixl.geo.Places

interface EditProfileRepository {

    @Throws(EditProfileRepository.EditProfileException::class, EditProfileRepository.UserInfoInvalidNicknameException::class)
    fun updateUserInfo(nickname: String?, placeId: Int?)

    @Throws(EditProfileRepository.EditProfileAlgoliaPlaceConversionException::class)
    fun getAlgoliaPlace(placeId: String, latitude: Double?, longitude: Double?): Places

    class EditProfileException(e: Throwable) : Throwable(e)

    class UserInfoInvalidNicknameException : Throwable()

    class EditProfileAlgoliaPlaceConversionException : Throwable {
        constructor(cause: Throwable) : super(cause)
        constructor(message: String) : super(message)
    }
}

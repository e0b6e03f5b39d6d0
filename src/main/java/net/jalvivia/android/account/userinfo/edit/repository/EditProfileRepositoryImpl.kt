/*
 * Performs the edit operations against the account and geo services. Any XlException raised by
 * those calls reaches callers wrapped in the repository's own Throwable types.
 */
package net.jalvivia.android.account.userinfo.edit.repository

import net.jalvivia.android.account.userinfo.edit.core.EditProfileRepository
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.UserInfoAccount
import net.jalvivia.android.api.xl.models.account.UserInfoAccountResponse
import net.jalvivia.android.api.xl.models.apixl.geo.Places
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.GeoService

class EditProfileRepositoryImpl(
    private val accountService: AccountService,
    private val geoService: GeoService
) : EditProfileRepository {

    override fun updateUserInfo(nickname: String?, placeId: Int?) {
        // Skips the request only when nothing is to be written, so a blank nickname is still sent
        // when a place id is present: (" ", 42) goes out as given.
        if (nickname.isNullOrBlank() && placeId == null) return

        try {
            accountService.putUserInfoAccount(
                UserInfoAccountResponse(
                    UserInfoAccount(
                        nickname,
                        placeId
                    )
                )
            )
        } catch (cause: XlException) {
            throw EditProfileRepository.EditProfileException(cause)
        }
    }

    override fun getAlgoliaPlace(placeId: String, latitude: Double?, longitude: Double?): Places {
        try {
            // placeId carries the city text passed in by the interactor, and an error reported on
            // the response takes precedence over its body.
            geoService.convertPlace("algolia", placeId, latitude, longitude).apply {
                throwable?.let { throw EditProfileRepository.EditProfileAlgoliaPlaceConversionException(it) }
                // A response with neither an error nor a body becomes a conversion failure with a
                // fixed message, so the result is non-null.
                return body ?: throw EditProfileRepository.EditProfileAlgoliaPlaceConversionException("no place available")
            }
        } catch (cause: XlException) {
            throw EditProfileRepository.EditProfileAlgoliaPlaceConversionException(cause)
        }
    }

}

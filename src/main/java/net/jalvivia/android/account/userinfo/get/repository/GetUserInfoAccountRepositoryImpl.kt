/*
 * Fetches the place and account records from the geo and account services, unwrapping each
 * response and turning each failure into the matching repository exception.
 */
package net.jalvivia.android.account.userinfo.get.repository

import net.jalvivia.android.account.userinfo.get.core.GetUserInfoAccountRepository
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoAccountRepository.GetUserInfoAccountException
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoAccountRepository.GetUserPlaceException
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.UserInfoAccount
import net.jalvivia.android.api.xl.models.apixl.geo.JsonPlaceResult
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.GeoService

class GetUserInfoAccountRepositoryImpl(
    private val accountService: AccountService,
    private val geoService: GeoService
) : GetUserInfoAccountRepository {

    override fun getPlace(placeId: Int?): JsonPlaceResult {
        try {
            // placeId is passed on even when null, an error reported on the response wins over its
            // body, and a missing body fails with a fixed message.
            geoService.getPlaces(placeId).run {
                throwable?.let { throw GetUserPlaceException(it) }
                return body ?: throw GetUserPlaceException("no place available")
            }
        } catch (cause: XlException) {
            throw GetUserPlaceException(cause)
        }
    }

    override fun getUserInfoAccount(): UserInfoAccount {
        try {
            accountService.getUserInfoAccount().run {
                throwable?.let { throw GetUserInfoAccountException(it) }
                // A null body and a body without userInfoAccount both end in the same exception,
                // so the returned value is non-null.
                return body?.userInfoAccount ?: throw GetUserInfoAccountException("no user info available")
            }
        } catch (cause: XlException) {
            throw GetUserInfoAccountException(cause)
        }
    }

}

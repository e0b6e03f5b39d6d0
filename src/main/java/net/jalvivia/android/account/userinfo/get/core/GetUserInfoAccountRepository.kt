/*
 * Contract for fetching the account's user info and a place by optional id. Each method fails with
 * its own Throwable subclass that wraps a cause or carries a message, and @Throws declares these
 * for Java callers.
 */
package net.jalvivia.android.account.userinfo.get.core

import net.jalvivia.android.api.xl.models.account.UserInfoAccount
import net.jalvivia.android.api.xl.models.apixl.geo.JsonPlaceResult

interface GetUserInfoAccountRepository {

    @Throws(GetUserPlaceException::class)
    fun getPlace(placeId: Int?): JsonPlaceResult

    @Throws(GetUserInfoAccountException::class)
    fun getUserInfoAccount(): UserInfoAccount

    class GetUserInfoAccountException : Throwable {
        constructor(cause: Throwable) : super(cause)
        constructor(message: String) : super(message)
    }

    class GetUserPlaceException : Throwable {
        constructor(cause: Throwable) : super(cause)
        constructor(message: String) : super(message)
    }
}

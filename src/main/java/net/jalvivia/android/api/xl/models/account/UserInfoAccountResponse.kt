/*
 * Holds the non-null UserInfoAccount read from the JSON key "account"; the field has no default.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoAccountResponse(
	@Json(name = "account") val userInfoAccount: UserInfoAccount
)

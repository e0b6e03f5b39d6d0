/*
 * Holds an optional nickname, place_id number and profile_capture_completed flag, each null when
 * missing from the JSON.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoAccount(
	val nickname: String? = null,
	@Json(name = "place_id") val placeId: Int? = null,
	val profile_capture_completed: Boolean? = null
)

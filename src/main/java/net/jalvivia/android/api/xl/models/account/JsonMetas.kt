/*
 * Holds the optional registration_method string, null when the JSON lacks it.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonMetas(
	val registration_method: String? = null
)

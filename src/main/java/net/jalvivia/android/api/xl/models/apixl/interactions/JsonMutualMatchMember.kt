/*
 * A mutual match member: a required aboid read into aboId, plus an optional nickname and picture.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.Json

data class JsonMutualMatchMember(
    @Json(name = "aboid") val aboId: String,
    val nickname: String? = null,
    val picture: String? = null
)

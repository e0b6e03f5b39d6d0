/*
 * Wraps the list of mutual-match members found under the required JSON key results.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonMutualMatch(
    @Json(name = "results")
    val listMutualMatchMembers: List<JsonMutualMatchMember>
)

/*
 * Holds badge settings: two required string lists and two optional message counts, with
 * nbMessagesSendByOther filled from nb_messages_sent_by_other.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonGentlemanBadge(
    @Json(name = "can_vote") val canVote: List<String>,
    @Json(name = "can_have") val canHave: List<String>,
    @Json(name = "nb_messages_sent_by_me") val nbMessagesSentByMe: Int?,
    @Json(name = "nb_messages_sent_by_other") val nbMessagesSendByOther: Int?
)

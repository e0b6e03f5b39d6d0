package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * conversationQuotas is the only optional field, while ecomodel, blocked and authorization are required.
 */
@JsonClass(generateAdapter = true)
data class JsonWriteRights(
  @Json(name = "conversation_quota") val conversationQuotas: JsonConversationQuotas?,
  @Json(name = "ecomodel") val ecomodel: JsonEcoModel,
  @Json(name = "blocked") val blocked: List<String>,
  @Json(name = "authorization") val authorization: JsonAuthorization
)

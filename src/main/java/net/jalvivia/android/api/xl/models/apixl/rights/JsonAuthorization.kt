package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.Json

/**
 * Whether each side may write ("authorized", "conversation_quota", "payment_required"...).
 */
data class JsonAuthorization(
  @Json(name = "status") val status: String,
  @Json(name = "other_status") val otherStatus: String? = null
)

/*
 * Conversations left under the quota; remaining has no default.
 */
package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonConversationQuotas(val remaining: Int)

/*
 * Holds two optional ids, mapped by @Json to the snake_case keys "message_id" and "contact_id".
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadRead(
    @Json(name = "message_id") val messageId: String? = null,
    @Json(name = "contact_id") val contactId: String? = null
)

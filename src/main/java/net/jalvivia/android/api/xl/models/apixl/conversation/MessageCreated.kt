/*
 * Result of creating a message; threadId has no @Json rename, so its key is threadId.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageCreated(
    val id: String? = null,
    val threadId: String? = null,
    val harassment: String? = null,
)

/*
 * Models one inbox thread as read from JSON: id, lastMessage and profile must be present, while
 * the four flags may be absent or null.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thread(
    @Json(name = "thread_id")
    val id: String,
    @Json(name = "is_mutual")
    val isMutual: Boolean?,
    @Json(name = "is_read")
    val isRead: Boolean?,
    @Json(name = "is_your_turn")
    val isYourTurn: Boolean?,
    @Json(name = "is_blacklisted")
    val isBlocked: Boolean?,
    @Json(name = "last_message")
    val lastMessage: Message,
    val profile: Member
)

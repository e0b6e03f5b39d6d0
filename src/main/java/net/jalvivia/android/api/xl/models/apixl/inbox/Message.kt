/*
 * Holds one inbox message decoded by MessageJsonAdapter; only read may be null or absent, and date
 * is held as an OffsetDateTime.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Message(
    val id: String,
    val content: String,
    val type: String,
    @Json(name = "sender_id") val senderId: String,
    val read: Boolean?,
    val date: OffsetDateTime,
    val direction: String
)

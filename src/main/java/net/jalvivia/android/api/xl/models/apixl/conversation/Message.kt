/*
 * Conversation message parsed from JSON, with snake_case keys such as creation_date mapped to
 * properties. Every field is nullable with a default, and read defaults to false rather than null.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "creation_date")
    val creationDate: OffsetDateTime? = null,

    @Json(name = "reading_date")
    val readingDate: OffsetDateTime? = null,

    val channel: String? = null,
    val content: String? = null,
    val links: Links? = null,
    val id: String? = null,
    val type: String? = null,

    val read: Boolean? = false,

    @Json(name = "thread_id")
    val threadId: String? = null,
) {
  companion object
}

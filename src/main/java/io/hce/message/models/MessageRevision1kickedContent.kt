/*
 * Kicked message content: the kicked session IDs and a required reason.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1kickedContent (
    @Json(name = "kickedSessionIds")
    val kickedSessionIds: List<String>,

    @Json(name = "reason")
    val reason: String
)

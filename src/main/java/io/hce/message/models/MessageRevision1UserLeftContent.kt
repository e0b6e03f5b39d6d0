/*
 * Moshi-mapped content of a left message: session and user identifiers.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1UserLeftContent (
    @Json(name = "sessionId")
    val sessionId: String,

    @Json(name = "userId")
    val userId: String
)

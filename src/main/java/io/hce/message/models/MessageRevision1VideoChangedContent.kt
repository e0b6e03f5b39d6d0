/*
 * Video-changed message content; both fields are optional and default to null.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1VideoChangedContent (
    @Json(name = "sessionId")
    val sessionId: String? = null,

    @Json(name = "enabled")
    val enabled: Boolean? = null
)

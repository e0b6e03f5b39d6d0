/*
 * Names a session id and its msIds key-value list for session-changed.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1SessionChangedContent(
        @Json(name = "sessionId") val sessionId: String,
        @Json(name = "msIds") val msIds: List<MessageRevision1KeyValue>
)

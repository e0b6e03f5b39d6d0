/*
 * Audio-changed payload with a session id and a muted flag, each nullable and defaulting to null.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1AudioChangedContent(

    @param:Json(name = "sessionId")
    val sessionId: String? = null,

    @param:Json(name = "muted")
    val muted: Boolean? = null

) {
}

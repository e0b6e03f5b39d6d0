/*
 * Carries the joining user's session, user and call ids, the sdkVersion string and an msIds
 * key-value list; all are required.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1UserJoinContent(

        @Json(name = "sessionId") val sessionId: String,

        @Json(name = "userId") val userId: String,

        @Json(name = "callId") val callId: String,

        @Json(name = "sdkVersion") val sdkVersion: String,

        @Json(name = "msIds") val msIds: List<MessageRevision1KeyValue>
)

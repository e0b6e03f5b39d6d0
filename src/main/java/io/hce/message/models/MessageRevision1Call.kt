/*
 * Moshi model of a call record: id, channel and both BigDecimal timestamps are non-null, while
 * mediaServerGroupId is nullable with a null default.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1Call(

    @param:Json(name = "id")
    val id: String,

    @param:Json(name = "channel")
    val channel: String,

    @param:Json(name = "createdAt")
    val createdAt: BigDecimal,

    @param:Json(name = "updatedAt")
    val updatedAt: BigDecimal,

    @param:Json(name = "mediaServerGroupId")
    val mediaServerGroupId: String? = null

) {
}

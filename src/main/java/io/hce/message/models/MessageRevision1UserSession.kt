package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The last two fields default to null, so JSON without them still parses. A null msIds is distinct
 * from an empty list.
 */
data class MessageRevision1UserSession (

    @Json(name = "id")
    val id: String,

    @Json(name = "userId")
    val userId: String,

    @Json(name = "sdkVersion")
    val sdkVersion: String,

    /**
     * Time the session was established
     */
    @Json(name = "createdAt")
    val createdAt: BigDecimal,

    /**
     * Time of last update
     */
    @Json(name = "updatedAt")
    val updatedAt: BigDecimal,

    /**
     * Whether this peer should create an offer or wait for
     * an offer to be created
     */
    @Json(name = "shouldCreateOffer")
    val shouldCreateOffer: Boolean? = null,

    /**
     * Map of stream IDs to Media Stream IDs
     */
    @Json(name = "msIds")
    val msIds: List<MessageRevision1KeyValue>? = null
)

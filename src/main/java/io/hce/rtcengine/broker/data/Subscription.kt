package io.hce.rtcengine.broker.data

import app.call.control.net.json.annotation.model.SerializedName

/**
 * Either group may be absent, so callers must handle null for each.
 */
data class Subscription(
    @SerializedName("default") val default: SubscriptionStatus? = null,
    @SerializedName("batch") val batch: SubscriptionStatus? = null
)

package io.hce.rtcengine.broker.data

import app.call.control.net.json.annotation.model.SerializedName

/**
 * msid is required; status and simulcast are nullable but have no default.
 */
data class SubscriptionStream(
    @SerializedName("msid") val msid: String,
    @SerializedName("status") val status: SubscriptionStatus?,
    @SerializedName("simulcast") val simulcast: SimulcastConfigure?
)

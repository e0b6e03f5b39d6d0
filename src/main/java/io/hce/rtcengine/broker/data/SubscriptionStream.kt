/*
 * Gson model tying a required "msid" string to a nullable status and a nullable simulcast
 * configuration.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class SubscriptionStream(
    @SerializedName("msid") val msid: String,
    @SerializedName("status") val status: SubscriptionStatus?,
    @SerializedName("simulcast") val simulcast: SimulcastConfigure?
)

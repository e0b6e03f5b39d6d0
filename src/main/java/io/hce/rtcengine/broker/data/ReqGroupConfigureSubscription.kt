/*
 * Gson request body that configures one session's subscription in a group; null optional fields
 * are left out under Gson's default settings.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ReqGroupConfigureSubscription(
    @SerializedName("groupId") val groupId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("subscription") val subscription: Subscription? = null,
    @SerializedName("simulcast") val simulcast: Simulcast? = null,
    @SerializedName("streams") val streams: List<SubscriptionStream>? = null,
) : ReqCommon() {
    /**
     * Fixed request name, serialized with every instance.
     */
    @SerializedName("request")
    val request = "groupConfigureSubscription"

    /**
     * default starts as an empty SimulcastConfigure, so it is sent unless set to null.
     */
    data class Simulcast(
        @SerializedName("default") val default: SimulcastConfigure? = SimulcastConfigure(),
        @SerializedName("batch") val batch: SimulcastConfigure? = null
    )
}

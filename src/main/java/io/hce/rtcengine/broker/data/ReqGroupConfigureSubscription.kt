package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

data class ReqGroupConfigureSubscription(
    @c("groupId") val groupId: String,
    @c("sessionId") val sessionId: String,
    @c("subscription") val subscription: Subscription? = null,
    @c("simulcast") val simulcast: Simulcast? = null,
    @c("streams") val streams: List<SubscriptionStream>? = null,
) : ReqCommon() {
    /**
     * Declared in the body, so it is fixed and left out of equals, hashCode and copy.
     */
    @c("request")
    val request = "groupConfigureSubscription"

    /**
     * default is non-null unless null is passed, and batch stays null unless set.
     */
    data class Simulcast(
        @c("default") val default: SimulcastConfigure? = SimulcastConfigure(),
        @c("batch") val batch: SimulcastConfigure? = null
    )
}

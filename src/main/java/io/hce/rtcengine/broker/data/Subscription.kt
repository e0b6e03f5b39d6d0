/*
 * Gson model holding two optional subscription states, serialized as "default" and "batch".
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("default") val default: SubscriptionStatus? = null,
    @SerializedName("batch") val batch: SubscriptionStatus? = null
)

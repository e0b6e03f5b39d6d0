package io.hce.rtcengine.broker.data

import app.call.control.net.json.annotation.model.SerializedName

/**
 * Each flag is nullable, so null stays distinct from false.
 */
data class SubscriptionStatus(
    @SerializedName("audio") val audio: Boolean? = null,
    @SerializedName("video") val video: Boolean? = null
)

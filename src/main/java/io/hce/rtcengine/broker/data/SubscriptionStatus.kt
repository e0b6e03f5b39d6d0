/*
 * Gson model of audio and video flags, each nullable and defaulting to null.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class SubscriptionStatus(
    @SerializedName("audio") val audio: Boolean? = null,
    @SerializedName("video") val video: Boolean? = null
)

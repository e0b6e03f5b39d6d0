/*
 * Holds one user session read from JSON, its property names bound to keys by SerializedName.
 */
package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName

/**
 * The last two fields are nullable, so a session without them still maps.
 */
data class UserSession(
    @SerializedName("id")
    val id: String,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("sdkVersion")
    val sdkVersion: String,

    @SerializedName("shouldCreateOffer")
    val shouldCreateOffer: Boolean? = null,

    @SerializedName("msIds")
    val msIds: List<MsId>? = null
)

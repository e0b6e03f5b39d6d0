package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName as c

/**
 * shouldCreateOffer and msIds default to null, so readers must handle their absence.
 */
data class UserSession(
    @c("id")
    val id: String,

    @c("userId")
    val userId: String,

    @c("sdkVersion")
    val sdkVersion: String,

    @c("shouldCreateOffer")
    val shouldCreateOffer: Boolean? = null,

    @c("msIds")
    val msIds: List<MsId>? = null
)

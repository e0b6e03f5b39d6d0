package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * id comes from ReqCommon, outside the constructor, so equals ignores it and copy gets a fresh id.
 */
data class ReqAuth(
    @c("auth") val auth: String,
    @c("username") val username: String,
    @c("password") val password: String
) : ReqCommon()

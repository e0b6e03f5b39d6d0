/*
 * Gson-serialized authentication request with auth, username and password, plus the random id
 * inherited from ReqCommon.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ReqAuth(
    @SerializedName("auth") val auth: String,
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
) : ReqCommon()

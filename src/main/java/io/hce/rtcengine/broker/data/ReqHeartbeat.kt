package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * Adds only the fixed "heartbeat" request name to ReqCommon.
 */
class ReqHeartbeat : ReqCommon() {
    @c("request")
    val request: String = "heartbeat"
}

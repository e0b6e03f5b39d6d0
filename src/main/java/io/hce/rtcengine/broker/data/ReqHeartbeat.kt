/*
 * Heartbeat request whose own JSON field is request, fixed to heartbeat.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

class ReqHeartbeat : ReqCommon() {
    @SerializedName("request")
    val request: String = "heartbeat"
}

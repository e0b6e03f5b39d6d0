package io.hce.rtcengine.broker.data

import a.a.c.n.a.a.z.c

/**
 * Adds only the fixed "heartbeat" request name to ReqCommon.
 */
class ReqHeartbeat : ReqCommon() {
    @c("request")
    val request: String = "heartbeat"
}

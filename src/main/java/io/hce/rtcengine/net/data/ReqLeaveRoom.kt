/*
 * Request to leave a room, where the session id may be null.
 */
package io.hce.rtcengine.net.data

data class ReqLeaveRoom(
    val sessionId: String?
) {
}

/*
 * Value pairing a session id with a user id; equality compares both.
 */
package io.hce.rtcengine

data class UserSession(
    val sessionId: String,
    val userId: String) {

    override fun toString(): String = "UserSession(sessionId=$sessionId, userId=$userId)"
}

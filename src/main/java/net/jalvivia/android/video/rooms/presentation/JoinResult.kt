/*
 * Outcome of joining a room: success carries a user token and room id, while failure and
 * cancellation carry nothing.
 */
package net.jalvivia.android.video.rooms.presentation

sealed class JoinResult {
    data class Success(
        val userToken: String,
        val roomId: String
    ): JoinResult()

    object Failure: JoinResult()

    object Cancelled: JoinResult()
}

/*
 * Parameters for joining a room, including participants and the audio-only flag that CallSession
 * reads when judging network quality.
 */
package app.call.webrtc

data class JoinConfig(
    val brokerChannel: String,
    val sessionId: String?,
    val shouldCreateOffer: Boolean,
    val applicationId: String?,
    val userId: String?,
    val callId: String?,
    var groupId: String?,
    val participants: MutableList<Participant?>,
    val audioOnly: Boolean
) {
    /**
     * Identifies one participant by session, stream and user ids.
     */
    data class Participant(
        val sessionId: String,
        val msId: String,
        val userId: String,
    )
}

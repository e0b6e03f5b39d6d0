/*
 * Builds a JoinConfig from a join-room response, passing arguments positionally in constructor
 * order. A null shouldCreateOffer becomes true, each participant gets its first msIds value or an
 * empty string, and the final flag is true only for room type AUDIO_ONLY.
 */
package app.crashreport

import app.call.webrtc.JoinConfig
import io.hce.rtcengine.net.data.ResJoinRoom

object JoinRoomMapper {

    fun map(input: ResJoinRoom): JoinConfig {
        return JoinConfig(
            input.room.call.channel,
            input.userSession.id,
            input.userSession.shouldCreateOffer ?: true,
            input.applicationId,
            input.userSession.userId,
            input.room.call.id,
            input.room.call.mediaServerGroupId,
            input.room.userSessions.map { session ->
                JoinConfig.Participant(
                    session.id,
                    session.msIds?.getOrNull(0)?.value ?: "",
                    session.userId
                )
            }.toMutableList<JoinConfig.Participant?>(),
            input.room.type == "AUDIO_ONLY"
        )
    }

}

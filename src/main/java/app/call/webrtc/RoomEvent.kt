/*
 * Declares the sealed set of events carried by the Consumer<RoomEvent> that JoinFactory passes to
 * each session, so a when over RoomEvent can be exhaustive without an else. Events with data are
 * data classes whose toString is overridden to print an upper-case tag followed by their fields.
 * Events without data are plain objects, so they keep the default toString from Any.
 */
package app.call.webrtc

import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.UserSession

sealed class RoomEvent() {
    object Connecting : RoomEvent()
    object Reconnecting : RoomEvent()
    object Connected : RoomEvent()
    object Disconnected : RoomEvent()
    object Failed : RoomEvent()
    /**
     * Equality follows the wrapped Exception, which compares by identity unless a subclass
     * overrides equals, so two RtcError values built from different exceptions with the same
     * message are not equal.
     */
    data class RtcError(val error: Exception) : RoomEvent() {
        override fun toString() = "RTC_ERROR(e=$error)"
    }

    data class RoomJoined(val localUserSessionId: String, val localUserId: String) : RoomEvent() {
        override fun toString() =
            "ROOM_JOINED(localUserSessionId=$localUserSessionId, localUserId=$localUserId)"
    }

    data class RoomCallChanged(val callId: String, val localUserSessionId: String, val roomId: String) : RoomEvent() {
        override fun toString() =
            "ROOM_CALL_CHANGED(callId=$callId, localUserSessionId=$localUserSessionId, roomId=$roomId)"
    }

    /**
     * Carries the whole list of user sessions, and toString prints every element, so the log line
     * grows with the number of participants.
     */
    data class RoomParticipant(val userSessions: List<UserSession>) : RoomEvent() {
        override fun toString() = "ROOM_PARTICIPANT(userSessions=$userSessions)"
    }

    /**
     * RoomLeaved and the later RoomKicked both carry a RemovalReason but are separate types, so a
     * when branch written for one never matches the other.
     */
    data class RoomLeaved(val reason: HceEventListener.RemovalReason) : RoomEvent() {
        override fun toString() = "ROOM_LEAVED(reason=$reason)"
    }

    data class ParticipantJoined(val remoteUserSessionId: String, val remoteUserId: String) : RoomEvent() {
        override fun toString() =
            "PARTICIPANT_JOINED(remoteUserSessionId=$remoteUserSessionId, remoteUserId=$remoteUserId)"
    }

    data class ParticipantLeaved(
        val remoteUserSessionId: String,
        val reason: HceEventListener.RemovalReason
    ) : RoomEvent() {
        override fun toString() =
            "PARTICIPANT_LEAVED(remoteUserSessionId=$remoteUserSessionId, reason=$reason)"
    }

    data class ParticipantAudioState(
        val enabled: Boolean,
        val remoteUserSessionId: String
    ) : RoomEvent() {
        override fun toString() =
            "PARTICIPANT_AUDIO_STATE(enabled=$enabled, remoteUserSessionId=$remoteUserSessionId)"
    }

    data class ParticipantVideoState(
        val enabled: Boolean,
        val remoteUserSessionId: String
    ) : RoomEvent() {
        override fun toString() =
            "PARTICIPANT_VIDEO_STATE(enabled=$enabled, remoteUserSessionId=$remoteUserSessionId)"
    }

    data class ParticipantGotFirstFrame(val remoteUserSessionId: String) : RoomEvent() {
        override fun toString() = "PARTICIPANT_GOT_FIRST_FRAME(remoteUserSessionId=$remoteUserSessionId)"
    }

    data class NetworkQualityUpload(val quality: HceEventListener.NetworkQuality) : RoomEvent() {
        override fun toString() = "NETWORK_QUALITY_UPLOAD(quality=$quality)"
    }

    /**
     * Equality and hashCode cover the whole map, so two values are equal only when they hold the
     * same keys and each key maps to the same quality.
     */
    data class NetworkQualityDownload(val qualities: Map<String, HceEventListener.NetworkQuality>) : RoomEvent() {
        override fun toString() = "NETWORK_QUALITY_DOWNLOAD(qualities=$qualities)"
    }

    data class AudioIndicationLocal(val volume: Int) : RoomEvent() {
        override fun toString() = "AUDIO_INDICATION_LOCAL(volume=$volume)"
    }

    /**
     * Declared as HashMap rather than Map, so callers must pass that concrete mutable class, and a
     * change made to it after construction also changes equals and hashCode.
     */
    data class AudioIndicationRemote(val volumes: HashMap<String, Int>) : RoomEvent() {
        override fun toString() = "AUDIO_INDICATION_REMOTE(volumes=$volumes)"
    }

    object Reset : RoomEvent()
    object Ended : RoomEvent()
    data class RoomKicked(val reason: HceEventListener.RemovalReason) : RoomEvent() {
        override fun toString() = "ROOM_KICKED(reason=$reason)"
    }

    object Paused : RoomEvent()
    object Resumed : RoomEvent()
    data class SendDebugInfo(val params: Map<String, String>) : RoomEvent() {
        override fun toString() = "SEND_DEBUG_INFO(params=$params)"
    }

    /**
     * Groups upload and download figures, and toString prints all four values in constructor
     * order.
     */
    data class NetworkQualityDebug(
        val upBitrate: Int,
        val upPacketLostRatio: Double,
        val downBitrate: Int,
        val downPacketLostRatio: Double
    ) : RoomEvent() {
        override fun toString() =
            "NETWORK_QUALITY_DEBUG(upBitrate=$upBitrate, upPacketLostRatio=$upPacketLostRatio, " +
                "downBitrate=$downBitrate, downPacketLostRatio=$downPacketLostRatio)"
    }
}

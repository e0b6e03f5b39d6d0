/*
 * Keeps a room's participant and volume state and publishes it through two MutableStateFlows. The
 * sessionCallback object receives engine events, updates the private fields (local member, remote
 * members, remote volume map and local volume), then re-emits. HceVideoRooms also calls the toggle
 * and reset methods directly. Each emission rebuilds the whole list or map from those fields, so
 * collectors get a full snapshot, not a delta. Kick, error and connection events are forwarded to
 * the optional VideoRoomsSessionListener.
 */
package net.jalvivia.android.video.rooms

import io.hce.rtcengine.HceError
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import net.jalvivia.android.video.rooms.models.RoomMember

class VideoRoomsDataStore : VideoRoomsDataSource {

    private var localParticipant: RoomMember.MemberMe? = null
    private var remoteParticipants = listOf<RoomMember.Member>()
    private var volumesMap = mapOf<String, Int>()
    private var localVolume = 0
    /**
     * Public getter and private setter. It changes only through setSessionListener.
     */
    var listener: VideoRoomsSessionListener? = null
        private set

    private val participantsFlow: MutableStateFlow<List<RoomMember>> = MutableStateFlow(emptyList())
    private val volumesFlow: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())

    /**
     * These overrides narrow StateFlow to MutableStateFlow, so code holding the concrete store
     * type can write to the flows.
     */
    override val participants: MutableStateFlow<List<RoomMember>>
        get() = participantsFlow
    override val volumes: MutableStateFlow<Map<String, Int>>
        get() = volumesFlow

    override fun setSessionListener(sessionListener: VideoRoomsSessionListener?) {
        this.listener = sessionListener
    }

    /**
     * This is the callback joinRoom hands to hceCall.joinRoom.
     */
    val sessionCallback = object : HceEventListener {

        override fun onRemoteVolumes(volumes: Map<String, Int>) {
            setVolumes(volumes)
            refreshVolumes()
        }

        override fun onNetworkQuality(quality: HceEventListener.NetworkQuality) = Unit

        // Only notifies. The ConnectionState value is neither passed on nor stored.
        override fun onConnectionState(event: HceEventListener.ConnectionState) {
            listener?.onStateChanged()
        }

        override fun onRemoved(reason: HceEventListener.RemovalReason) {
            timber.log.Timber.tag("VideoRoomsSession").i("MemberMe left session because of : $reason")
            if (reason == HceEventListener.RemovalReason.KICK) {
                listener?.onKicked()
            }
            // The local member is cleared for every removal reason, not only KICK. Remote members
            // stay in the list.
            setLocalParticipant(null)
            refreshParticipants()
        }

        override fun onLocalUserJoined(localUserSessionId: String, localUserId: String) {
            timber.log.Timber.tag("VideoRoomsSession").i("MemberMe ($localUserId) joined with ID : $localUserSessionId")
            val memberMe = RoomMember.MemberMe(localUserSessionId, localUserId)
            setLocalParticipant(memberMe)
            refreshParticipants()
        }

        override fun onError(error: HceError) {
            timber.log.Timber.i("An error occurred in video room session : ${error.cause} - ${error.description}")
            // Every session error reaches onRoomFull. The argument is true only when error.description
            // equals "400 - fulled".
            listener?.onRoomFull("400 - fulled" == error.description)
        }

        override fun onRemoteUserJoined(remoteUserSessionId: String, remoteUserId: String) {
            timber.log.Timber.tag("VideoRoomsSession")
                .i("Member $remoteUserId joined with ID : $remoteUserSessionId")

            val listeningUser = RoomMember.Member(remoteUserSessionId, remoteUserId)
            // An entry with the same session id is removed before appending. A rejoin therefore
            // moves that member to the end and resets its audio, video and mute flags to the
            // two-argument constructor's values.
            val user = remoteParticipants.firstOrNull { it.sessionId == remoteUserSessionId }
            user?.let {
                setRemoteParticipants(remoteParticipants - user)
            }
            setRemoteParticipants(remoteParticipants + listeningUser)
            refreshParticipants()
        }

        override fun onUserSessionsChanged(userSessions: List<UserSession>) {
            timber.log.Timber.tag("VideoRoomsSession").i("Existing remote users : $userSessions")
            // Replaces the whole remote list, so flags set earlier on members, such as
            // isMutedByMe, are lost.
            val result = userSessions.map { RoomMember.Member(it.sessionId, it.userId) }
            setRemoteParticipants(result)
            refreshParticipants()
        }

        override fun onRemoteUserRemoved(remoteUserSessionId: String, reason: HceEventListener.RemovalReason) {
            timber.log.Timber.tag("VideoRoomsSession").i("Member $remoteUserSessionId left the room")
            val listeningUser = remoteParticipants.firstOrNull { it.sessionId == remoteUserSessionId }
            // An unknown session id is ignored and nothing is emitted.
            if (listeningUser != null) {
                setRemoteParticipants(remoteParticipants - listeningUser)
                refreshParticipants()
            }
        }

        override fun onRemoteAudio(hasAudio: Boolean, remoteUserSessionId: String) {
            // Only the matching session is updated. An unknown id leaves the list unchanged but
            // still emits.
            remoteParticipants = remoteParticipants.map {
                if (it.sessionId == remoteUserSessionId) it.copy(isAudioEnabled = hasAudio)
                else it
            }
            refreshParticipants()
        }

        override fun onRemoteVideo(hasVideo: Boolean, remoteUserSessionId: String) {
            remoteParticipants = remoteParticipants.map {
                if (it.sessionId == remoteUserSessionId) it.copy(isVideoEnabled = hasVideo)
                else it
            }
            refreshParticipants()
        }

        override fun onRemoteNetworkQuality(qualities: Map<String, HceEventListener.NetworkQuality>) =
            Unit

        override fun onLocalVolume(audioLevel: Int) {
            setLocalVolume(audioLevel)
            refreshVolumes()
        }
    }

    fun emitParticipants() {
        // The local member, if any, comes first. Example: local L with remotes [A, B] emits [L, A,
        // B], and after onRemoved the result is [A, B].
        val result = listOfNotNull(localParticipant) + remoteParticipants
        participantsFlow.value = result
    }

    fun emitVolumes() {
        // The local volume is keyed by the local session id, and + lets remote entries override on
        // equal keys. Example: local s1 at 40 with remotes {s2=10} gives {s1=40, s2=10}. With no
        // local member, only the remote map is emitted.
        val newValue = (localParticipant?.let { mapOf(it.sessionId to localVolume) } ?: emptyMap()) +
            volumesMap
        volumesFlow.value = newValue
    }

    private fun refreshParticipants() {
        emitParticipants()
    }

    private fun refreshVolumes() {
        emitVolumes()
    }

    private fun setLocalVolume(volume: Int) {
        this.localVolume = volume
    }

    private fun setLocalParticipant(participant: RoomMember.MemberMe?) {
        localParticipant = participant
    }

    private fun setRemoteParticipants(participants: List<RoomMember.Member>) {
        remoteParticipants = participants
    }

    private fun setVolumes(newVolumes: Map<String, Int>) {
        volumesMap = newVolumes
    }

    fun toggleLocalMicrophone() {
        // With no local member, the safe call skips the whole copy, including the !! argument, so
        // the value stays null and an unchanged list is emitted.
        localParticipant = localParticipant?.copy(isAudioEnabled = !localParticipant!!.isAudioEnabled)
        emitParticipants()
    }

    fun toggleLocalCamera() {
        localParticipant = localParticipant?.copy(isVideoEnabled = !localParticipant!!.isVideoEnabled)
        emitParticipants()
    }

    fun toggleRemoteUser(sessionUserId: String) {
        remoteParticipants = remoteParticipants.map {
            // Flips only isMutedByMe. The engine-reported isAudioEnabled is left as it is.
            if (it.sessionId == sessionUserId) it.copy(isMutedByMe = !it.isMutedByMe)
            else it
        }
        emitParticipants()
    }

    fun resetLocalVideoState() {
        // Sets false rather than toggling. A null local member stays null.
        localParticipant = localParticipant?.copy(isVideoEnabled = false)
        emitParticipants()
    }

    fun resetLocalAudioState() {
        // Sets false rather than toggling, for the audio flag.
        localParticipant = localParticipant?.copy(isAudioEnabled = false)
        emitParticipants()
    }
}

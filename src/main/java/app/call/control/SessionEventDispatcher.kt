/*
 * Translates each room event from the session into one logged callback on the HceEventListener
 * given at construction. Dispatch runs synchronously on whatever thread calls dispatch, and no
 * thread switch or queuing happens here. Events whose types are not matched below fall through to
 * the else branch and produce no callback.
 */
package app.call.control

import app.call.log.Logger
import app.call.webrtc.RoomEvent
import io.hce.rtcengine.HceError
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.HceEventListener.ConnectionState

/**
 * 세션 [RoomEvent] 를 [HceEventListener] 콜백으로 전달한다.
 */
internal class SessionEventDispatcher(private val listener: HceEventListener) {
    fun dispatch(event: RoomEvent) {
        when (event) {
            is RoomEvent.RoomJoined -> {
                // A local join passes the session id first and then the user id, in the same order
                // as the remote join branch below.
                Logger.info("SessionListner.onLocalUserJoined : ${event.localUserSessionId}, ${event.localUserId}")
                listener.onLocalUserJoined(event.localUserSessionId, event.localUserId)
            }

            is RoomEvent.RoomParticipant -> {
                Logger.info("SessionListner.existingRemoteUserSessions : ${event.userSessions}")
                // The whole set of existing remote sessions from a RoomParticipant event is passed
                // through in one call, not once per session.
                listener.onUserSessionsChanged(event.userSessions)
            }

            is RoomEvent.RoomLeaved -> {
                Logger.info("SessionListner.onLocalUserLeft : ${event.reason}")
                // Leaving the room is reported to the listener as onRemoved, with the event's
                // reason.
                listener.onRemoved(event.reason)
            }

            is RoomEvent.ParticipantJoined -> {
                Logger.info("SessionListner.onRemoteUserJoined : ${event.remoteUserSessionId}, ${event.remoteUserId}")
                listener.onRemoteUserJoined(event.remoteUserSessionId, event.remoteUserId)
            }

            is RoomEvent.ParticipantLeaved -> {
                Logger.info("SessionListner.onRemoteUserLeft : ${event.remoteUserSessionId}, ${event.reason}")
                listener.onRemoteUserRemoved(event.remoteUserSessionId, event.reason)
            }

            is RoomEvent.ParticipantAudioState -> {
                Logger.info("SessionListner.remoteAudio : ${event.enabled}, ${event.remoteUserSessionId}")
                listener.onRemoteAudio(event.enabled, event.remoteUserSessionId)
            }

            is RoomEvent.ParticipantVideoState -> {
                Logger.info("SessionListner.remoteVideo : ${event.enabled}, ${event.remoteUserSessionId}")
                listener.onRemoteVideo(event.enabled, event.remoteUserSessionId)
            }

            is RoomEvent.Connecting -> {
                Logger.info("SessionListner.onConnectionEvent : CONNECTING")
                // Connecting, Reconnecting, Connected, Disconnected and Failed each map one-to-one
                // to the ConnectionState of the same name through onConnectionState.
                listener.onConnectionState(ConnectionState.CONNECTING)
            }

            is RoomEvent.Reconnecting -> {
                Logger.info("SessionListner.onConnectionEvent : RECONNECTING")
                listener.onConnectionState(ConnectionState.RECONNECTING)
            }

            is RoomEvent.Connected -> {
                Logger.info("SessionListner.onConnectionEvent : CONNECTED")
                listener.onConnectionState(ConnectionState.CONNECTED)
            }

            is RoomEvent.Disconnected -> {
                Logger.info("SessionListner.onConnectionEvent : DISCONNECTED")
                listener.onConnectionState(ConnectionState.DISCONNECTED)
            }

            is RoomEvent.Failed -> {
                Logger.info("SessionListner.onConnectionEvent : FAILED")
                listener.onConnectionState(ConnectionState.FAILED)
            }

            is RoomEvent.RtcError -> {
                // When the underlying error has no message, the fixed text "Session error" is used
                // both in the log and in the HceError, which also keeps the original error.
                val errMessage = event.error.message ?: "Session error"
                Logger.error("SessionListner.onSessionError : $errMessage")
                listener.onError(HceError(errMessage, event.error))
            }

            is RoomEvent.NetworkQualityUpload -> {
                Logger.verbose("SessionListner.onCallSessionUplinkNetworkQuality : ${event.quality}")
                // Uplink quality is reported as one value through onNetworkQuality, while the
                // downlink branch below passes the whole qualities value to
                // onRemoteNetworkQuality.
                listener.onNetworkQuality(event.quality)
            }

            is RoomEvent.NetworkQualityDownload -> {
                Logger.verbose("SessionListner.onCallSessionDownlinkNetworkQuality : ${event.qualities}")
                listener.onRemoteNetworkQuality(event.qualities)
            }

            // 그 외 이벤트는 무시한다
            else -> Unit
        }
    }
}

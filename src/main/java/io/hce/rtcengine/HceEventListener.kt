/*
 * Callback surface for session events: local and remote joins, removals with a LEAVE, KICK or BAN
 * reason, per-session audio and video toggles, volume and network-quality reports, connection
 * state and errors. Users are passed as userSession or userId strings, and the volume and quality
 * maps are keyed by String.
 */
package io.hce.rtcengine

interface HceEventListener {
    fun onLocalUserJoined(userSession: String, userId: String)
    fun onRemoteUserRemoved(userId: String, reason: RemovalReason)
    fun onRemoteUserJoined(userSession: String, userId: String)
    fun onError(error: HceError)
    fun onRemoteVideo(enabled: Boolean, userSession: String)
    fun onLocalVolume(volume: Int)
    fun onUserSessionsChanged(userSessions: List<UserSession>)
    fun onConnectionState(state: ConnectionState)
    fun onNetworkQuality(quality: NetworkQuality)
    fun onRemoved(reason: RemovalReason)
    fun onRemoteVolumes(volumes: Map<String, Int>)
    fun onRemoteAudio(enabled: Boolean, userSession: String)
    fun onRemoteNetworkQuality(qualities: Map<String, NetworkQuality>)

    enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING, FAILED }
    enum class NetworkQuality { GOOD, POOR, BAD }
    /**
     * Passed to both onRemoteUserRemoved and onRemoved.
     */
    enum class RemovalReason { LEAVE, KICK, BAN }
}

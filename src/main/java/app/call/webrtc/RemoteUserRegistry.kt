/*
 * Keeps remote participants in a HashMap keyed by session id. addOrUpdateUser creates an entry
 * with the current default subscriptions and MID layer; later calls for the same id only refresh
 * msId and userId. Setters for an unknown session id do nothing, and getters fall back to false,
 * MID, true or null depending on the method. Changing a default affects only users added
 * afterwards, while the setAll methods change existing users.
 */
package app.call.webrtc

import io.hce.rtcengine.UserSession
import java.util.HashMap

class RemoteUserRegistry() {
    private val remoteUsers = HashMap<String, RemoteUser>()
    /**
     * Copied into each new user, so audio is subscribed and video is not unless these are changed
     * first.
     */
    private var defaultAudioSubscription = true
    private var defaultVideoSubscription = false

    fun clear() {
        remoteUsers.clear()
    }

    fun hasUser(sessionId: String): Boolean = remoteUsers.containsKey(sessionId)

    fun addOrUpdateUser(sessionId: String, msId: String, userId: String) {
        val user = remoteUsers[sessionId]
        if (user == null) {
            remoteUsers[sessionId] = RemoteUser(
                sessionId = sessionId,
                msId = msId,
                userId = userId,
                audioEnabled = false,
                videoEnabled = false,
                audioSubscription = defaultAudioSubscription,
                videoSubscription = defaultVideoSubscription,
                preferredSpatialLayer = SimulcastLayer.MID,
            )
        } else {
            // An existing user keeps its enabled flags, subscriptions and preferred layer.
            user.msId = msId
            user.userId = userId
        }
    }

    fun setMsId(sessionId: String, msId: String) {
        remoteUsers[sessionId]?.msId = msId
    }

    fun getMsId(sessionId: String): String? = remoteUsers[sessionId]?.msId

    /**
     * Linear scan; if several users share an msId, which one wins depends on HashMap iteration
     * order.
     */
    fun getSessionIdByMsId(msId: String): String? =
        remoteUsers.values.firstOrNull { it.msId == msId }?.sessionId

    fun getPreferredLayer(sessionId: String): SimulcastLayer =
        remoteUsers[sessionId]?.preferredSpatialLayer ?: SimulcastLayer.MID

    fun setPreferredLayer(mode: SimulcastLayer, sessionId: String) {
        remoteUsers[sessionId]?.preferredSpatialLayer = mode
    }

    fun setAudioEnabled(sessionId: String, enabled: Boolean) {
        remoteUsers[sessionId]?.audioEnabled = enabled
    }

    fun isAudioEnabled(sessionId: String): Boolean = remoteUsers[sessionId]?.audioEnabled ?: false

    fun setVideoEnabled(sessionId: String, enabled: Boolean) {
        remoteUsers[sessionId]?.videoEnabled = enabled
    }

    fun isVideoEnabled(sessionId: String): Boolean = remoteUsers[sessionId]?.videoEnabled ?: false

    fun setDefaultAudioSubscription(value: Boolean) {
        defaultAudioSubscription = value
    }

    fun getDefaultAudioSubscription(): Boolean = defaultAudioSubscription

    fun setAudioSubscribed(enabled: Boolean, sessionId: String) {
        remoteUsers[sessionId]?.audioSubscription = enabled
    }

    /**
     * Unknown users count as subscribed here, while getAudioSubscribedOrNull returns null for
     * them.
     */
    fun isAudioSubscribed(sessionId: String): Boolean = remoteUsers[sessionId]?.audioSubscription ?: true

    fun getAudioSubscribedOrNull(sessionId: String): Boolean? = remoteUsers[sessionId]?.audioSubscription

    fun setVideoSubscribed(enabled: Boolean, sessionId: String) {
        remoteUsers[sessionId]?.videoSubscription = enabled
    }

    /**
     * Returns null for an unknown session id rather than a default.
     */
    fun getVideoSubscribed(sessionId: String): Boolean? = remoteUsers[sessionId]?.videoSubscription

    fun setDefaultVideoSubscription(value: Boolean) {
        defaultVideoSubscription = value
    }

    fun getDefaultVideoSubscription(): Boolean = defaultVideoSubscription

    fun setAllVideoSubscriptions(enabled: Boolean) {
        remoteUsers.values.forEach { it.videoSubscription = enabled }
    }

    fun setAllAudioSubscriptions(enabled: Boolean) {
        remoteUsers.values.forEach { it.audioSubscription = enabled }
    }

    fun removeUser(sessionId: String) {
        remoteUsers.remove(sessionId)
    }

    /**
     * Returns a new list, so changing it does not touch the registry.
     */
    fun getSessionIds(): MutableList<String> {
        return remoteUsers.map { it.key }.toMutableList()
    }

    fun toUserMap(): HashMap<String, UserSession> {
        val userMap = HashMap<String, UserSession>()
        // map is used only for its side effect of filling userMap with a new UserSession per
        // entry.
        remoteUsers.map { userMap.put(it.key, UserSession(it.value.sessionId, it.value.userId)) }
        return userMap
    }
}

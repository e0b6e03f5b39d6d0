/*
 * Models room members as a closed set of two data classes sharing session id, user id and audio
 * and video flags. Both flags default to off.
 */
package net.jalvivia.android.video.rooms.models

sealed class RoomMember {
    abstract val sessionId: String
    abstract val userId: String
    abstract val isAudioEnabled: Boolean
    abstract val isVideoEnabled: Boolean

    data class MemberMe(
        override val sessionId: String,
        override val userId: String,
        override val isAudioEnabled: Boolean = false,
        override val isVideoEnabled: Boolean = false
    ) : RoomMember()

    /**
     * This variant alone holds a mutable flag, and since it is a constructor property, changing it
     * also changes equals and hashCode.
     */
    data class Member(
        override val sessionId: String,
        override val userId: String,
        override val isAudioEnabled: Boolean = false,
        override val isVideoEnabled: Boolean = false,
        var isMutedByMe: Boolean = false
    ) : RoomMember()
}

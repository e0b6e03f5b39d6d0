/*
 * Holds one participant's profile and live media state in a video room. The media and moderation
 * flags default to false, and volume defaults to zero.
 */
package net.jalvivia.android.video.room.participants.core

import net.jalvivia.android.members.list.common.core.Gender

data class VideoRoomParticipant(
    var sessionUserId: String,
    val aboId: String,
    val nickname: String?,
    val age: Int?,
    val cityName: String?,
    val picture: String?,
    val gender: Gender?,
    val videoEnabled: Boolean = false,
    val audioEnabled: Boolean = false,
    val isMutedByMe: Boolean = false,
    val isBlockedByMe: Boolean = false,
    val isLocal: Boolean,
    val volume: Int = 0
)

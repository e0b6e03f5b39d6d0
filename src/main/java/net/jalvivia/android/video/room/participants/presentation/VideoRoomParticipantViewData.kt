/*
 * Per-participant UI state built by ParticipantsPresenter, with labels and tracking actions
 * computed ahead as strings. Several flags are var, so they can change after construction.
 */
package net.jalvivia.android.video.room.participants.presentation

import net.jalvivia.android.flow.care.FlowCareViewData

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the vars, so
 * changing a flag changes equality.
 */
data class VideoRoomParticipantViewData(
    var sessionUserId: String,
    val userId: String,
    val username: String,
    val info: String,
    val picture: String?,
    val placeholder: Int,
    var quality: ParticipantQuality = ParticipantQuality.POOR,
    var speaking: Boolean = false,
    var handsUp: Boolean = false,
    var focused: Boolean = false,
    var videoEnabled: Boolean = false,
    var audioEnabled: Boolean = false,
    var isMutedByMe: Boolean = false,
    val isLocal: Boolean = false,
    val cameraContentDescription: String,
    val cameraClickTrackingAction: String,
    val micContentDescription: String,
    val micClickTrackingAction: String,
    val flowCareViewData: FlowCareViewData
)

/*
 * Callbacks from participant rows: moderation taps from remote rows, and the local participant's
 * mic and camera state, with labels and tracking actions.
 */
package net.jalvivia.android.video.rooms.ui

import net.jalvivia.android.flow.care.FlowCareViewData

interface ParticipantListener {

    fun onModerationMenuClick(sessionUserId: String, flowCareViewData: FlowCareViewData)
    fun onVideoStateChanged(videoEnabled: Boolean, cameraContentDescription: String, cameraClickTrackingAction: String)
    fun onAudioStateChanged(audioEnabled: Boolean, micContentDescription: String, micClickTrackingAction: String)
}

/*
 * Notification named videochat_missed, carrying the missed call's id and sender as
 * VideoCallInvitationDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("videochat_missed")
data class VideoCallMissed(
    @SerialName("details") override val details: VideoCallInvitationDetails
) : Notification

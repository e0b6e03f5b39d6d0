/*
 * Notification subtype chosen when polymorphic decoding meets the discriminator value
 * "videochat_invitation_received"; its payload is read from the "details" key.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("videochat_invitation_received")
data class VideoCallInvitation(
    @SerialName("details") override val details: VideoCallInvitationDetails,
) : Notification

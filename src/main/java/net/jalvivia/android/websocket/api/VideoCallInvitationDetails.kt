/*
 * Call id plus sender, used as the details of VideoCallMissed.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

@Serializable
data class VideoCallInvitationDetails(
    val callId: String,
    val sender: Sender
)

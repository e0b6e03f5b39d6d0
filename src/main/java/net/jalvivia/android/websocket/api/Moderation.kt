package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("moderation")
data class Moderation(
    @SerialName("details") override val details: ModerationDetails
) : Notification

/**
 * The verdict on an uploaded picture: status accepted or refused, with the refusal's reason.
 */
@Serializable
data class ModerationDetails(
    val pictureId: String,
    val status: String,
    val type: String? = null,
    val reason: String? = null
)

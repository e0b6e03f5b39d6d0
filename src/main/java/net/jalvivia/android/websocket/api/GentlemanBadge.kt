package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded as a Notification, payloads whose type discriminator is gentlemanBadge map to this
 * class.
 */
@Serializable
@SerialName("gentlemanBadge")
data class GentlemanBadge (
    override val details: GentlemanBadgeDetail
) : Notification

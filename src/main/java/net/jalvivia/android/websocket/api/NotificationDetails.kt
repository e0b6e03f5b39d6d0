package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

/**
 * A member's action on the signed-in member (a visit, a like, a message).
 */
@Serializable
data class NotificationDetails(val sender: Sender)

/*
 * Outgoing typing message that names its type in a field and gives the receiver's integer id.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

@Serializable
data class TypingEventSent(
    val notificationType: String,
    val receiverId: Int
)

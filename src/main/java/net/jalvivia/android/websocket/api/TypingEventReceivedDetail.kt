/*
 * Payload of a received typing event, holding the sender's id as a string.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

@Serializable
data class TypingEventReceivedDetail(
    val senderId: String,
)

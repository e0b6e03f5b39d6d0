/*
 * Notification named message. The JSON key details is read into data, and the details override
 * returns it typed as NewMessageDetails, which holds the sender and the payload.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("message")
data class NewMessage(
    @SerialName("details") val data: NewMessageDetails
) : Notification {
    override val details: NewMessageDetails
        get() = data
}

@Serializable
data class NewMessageDetails(val sender: Sender, val message: NewMessagePayload)

@Serializable
data class NewMessagePayload(
    val id: String,
    val content: String? = null,
    val type: String? = null,
    val threadId: String? = null
)

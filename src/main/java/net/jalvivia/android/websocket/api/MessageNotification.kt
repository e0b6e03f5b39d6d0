/*
 * Notification serialized under the name message_notification; the sender arrives inside
 * NotificationDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("message_notification")
data class MessageNotification(
    @SerialName("details") override val details: NotificationDetails
) : Notification

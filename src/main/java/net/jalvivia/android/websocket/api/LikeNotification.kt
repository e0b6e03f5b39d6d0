/*
 * Notification serialized under the name like_notification, with the sender inside
 * NotificationDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("like_notification")
data class LikeNotification(
    @SerialName("details") override val details: NotificationDetails
) : Notification

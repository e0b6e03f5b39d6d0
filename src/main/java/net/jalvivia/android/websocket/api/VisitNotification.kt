/*
 * Notification named visit_notification; the sender arrives inside NotificationDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("visit_notification")
data class VisitNotification(
    @SerialName("details") override val details: NotificationDetails
) : Notification

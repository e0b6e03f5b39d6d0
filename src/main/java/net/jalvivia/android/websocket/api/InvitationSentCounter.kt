/*
 * Serializable Notification named invitation_sent_counter; its details decode as CounterDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("invitation_sent_counter")
data class InvitationSentCounter(
    @SerialName("details") override val details: CounterDetails
) : Notification

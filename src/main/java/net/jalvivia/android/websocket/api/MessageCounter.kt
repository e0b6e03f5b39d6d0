/*
 * Notification serialized under the name message_counter, with its details decoded as
 * CounterDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("message_counter")
data class MessageCounter(
    @SerialName("details") override val details: CounterDetails
) : Notification

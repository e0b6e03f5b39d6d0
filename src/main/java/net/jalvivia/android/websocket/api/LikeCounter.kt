/*
 * Notification serialized under the name like_counter; details decode as CounterDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("like_counter")
data class LikeCounter(
    @SerialName("details") override val details: CounterDetails
) : Notification

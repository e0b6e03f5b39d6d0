/*
 * Notification serialized under the name visit_counter; details decode as CounterDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("visit_counter")
data class VisitCounter(
    @SerialName("details") override val details: CounterDetails
) : Notification

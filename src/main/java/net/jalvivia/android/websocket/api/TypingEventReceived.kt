/*
 * Notification subtype chosen when polymorphic decoding meets the discriminator value "typing";
 * its payload is read from the "details" key.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("typing")
data class TypingEventReceived(
    @SerialName("details") override val details: TypingEventReceivedDetail,
) : Notification

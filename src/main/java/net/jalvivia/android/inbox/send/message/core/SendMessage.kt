/*
 * Holds the core input for one send; the repository maps each field onto the API post payload.
 */
package net.jalvivia.android.inbox.send.message.core

data class SendMessage(
    val type: String,
    val receiverAboId: String,
    val content: String,
    val origin: String
)

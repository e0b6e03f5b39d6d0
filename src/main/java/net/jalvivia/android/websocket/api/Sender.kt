/*
 * Serializable holder for a sender's integer id and nothing else.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

@Serializable
data class Sender(
    val id: Int
)

/*
 * Serializable details of a gentleman badge notification, carrying one action string.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

@Serializable
data class GentlemanBadgeDetail(
    val action: String
)

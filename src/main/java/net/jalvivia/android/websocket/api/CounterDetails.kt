/*
 * Serializable payload that carries a single integer counter value.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.Serializable

@Serializable
data class CounterDetails(
    val counterValue: Int
)

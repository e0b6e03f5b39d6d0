/*
 * Holds the HTTP and WebSocket schemes and authorities as plain values.
 */
package net.jalvivia.android.app

data class ApiConfiguration(
    val urlScheme: String,
    val authXlAuthorities: String,
    val apiXlAuthorities: String,
    val webSocketScheme: String,
    val webSocketAuthorities: String
)

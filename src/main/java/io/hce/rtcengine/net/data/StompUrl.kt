/*
 * Pairs two strings, tls and wss, in one immutable value.
 */
package io.hce.rtcengine.net.data

data class StompUrl(
    val tls: String,
    val wss: String,
)

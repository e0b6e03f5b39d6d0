/*
 * Data class pairing a StompUrl with a ConnectHeader; both properties are non-null.
 */
package io.hce.rtcengine.net.data

data class ResConnectionConfig(
    val url: StompUrl,
    val connectHeaders: ConnectHeader,
)

/*
 * Data class holding three non-null strings: a url, a service code and a credential.
 */
package io.hce.rtcengine.net.data

data class ResEventGatewayConfig(
    val url: String,
    val serviceCode: String,
    val credential: String,
)

/*
 * Data class grouping four non-null endpoint configurations: WebRTC, STOMP, event gateway and msb.
 */
package io.hce.rtcengine.net.data

data class ResEndpointConfigs(
    val webrtc: ResWebRTCConfig,
    val stomp: ResConnectionConfig,
    val eventGateway: ResEventGatewayConfig,
    val msb: ResMsbConfig,
)

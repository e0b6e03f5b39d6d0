/*
 * Wraps the list of ResIceServer entries in one immutable value.
 */
package io.hce.rtcengine.net.data

data class ResWebRTCConfig(
    val iceServers: List<ResIceServer>
)

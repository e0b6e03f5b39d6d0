/*
 * Holds platform and device type strings plus a list of network strings.
 */
package io.hce.rtcengine.net.data

data class UserDeviceInfo(
    val platform: String,
    val deviceType: String,
    val network: List<String>
)

/*
 * Request to join a room with device info and MsId list.
 */
package io.hce.rtcengine.net.data

data class ReqJoinRoom(
    val userDeviceInfo: UserDeviceInfo,
    val msIds: List<MsId>
) {
}

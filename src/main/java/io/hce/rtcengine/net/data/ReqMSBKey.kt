/*
 * Data class pairing a media server session id with a list of MsId entries.
 */
package io.hce.rtcengine.net.data

data class ReqMSBKey(
    val mediaServerSessionId: String,
    val msIds: List<MsId>
)

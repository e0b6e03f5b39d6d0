/*
 * Plain data pairing an event and group id with a list of per-msid integer audio levels.
 */
package io.hce.rtcengine.connection.data

data class AudioIndicationData(
    val event: String,
    val groupId: String,
    val streams: List<AudioIndication>
) {
    data class AudioIndication(
        val msid: String,
        val audioLevel: Int
    )
}

/*
 * Pairs a remote user session id with a HIGH or LOW stream mode.
 */
package io.hce.rtcengine

class StreamInfo(
    val mode: StreamMode,
    val remoteUserSessionId: String) {

    enum class StreamMode {
        HIGH,
        LOW
    }
}

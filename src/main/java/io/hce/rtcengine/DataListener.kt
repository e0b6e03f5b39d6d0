/*
 * Receives raw byte payloads and OPEN/CLOSED state changes from a data channel.
 */
package io.hce.rtcengine

interface DataListener {
    enum class ChannelState {
        OPEN,
        CLOSED
    }

    fun onData(data: ByteArray)
    fun onStateChanged(state: ChannelState)
}

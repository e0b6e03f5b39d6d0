/*
 * Declares how remote video sinks are added, looked up, enabled and cleared per stream id, or all
 * at once.
 */
package app.call.webrtc2

import org.webrtc.VideoSink

interface RemoteSinkManager {
    fun release()
    fun getSink(msId: String): RemoteVideoSink?
    fun removeSinks(msId: String)
    fun addSink(msId: String, videoSink: VideoSink, listener: RemoteVideoSink.SinkListener)
    fun clearSink(msId: String)
    fun setStreamEnabled(enabled: Boolean, msId: String)
    fun setAllEnabled(enabled: Boolean)
}

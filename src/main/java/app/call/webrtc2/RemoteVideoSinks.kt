/*
 * Keeps one RemoteVideoSink per media stream id, wrapping a VideoSink and its listener. Disabling
 * a sink also blanks its renderer and resets its notified flag, while only clearSink and release
 * drop map entries.
 */
package app.call.webrtc2

import org.webrtc.SurfaceViewRenderer
import org.webrtc.TextureViewRenderer
import org.webrtc.VideoSink

class RemoteVideoSinks : RemoteSinkManager {
    private val sinks = hashMapOf<String, RemoteVideoSink>()

    override fun release() {
        sinks.clear()
    }

    /**
     * Keeps the map entry, so the id can still be looked up and enabled again.
     */
    override fun removeSinks(msId: String) {
        getSink(msId)?.let(::releaseSink)
    }

    override fun getSink(msId: String): RemoteVideoSink? = sinks[msId]

    /**
     * An existing entry for the same id is replaced without being released first.
     */
    override fun addSink(msId: String, sink: VideoSink, listener: RemoteVideoSink.SinkListener) {
        sinks[msId] = RemoteVideoSink(msId = msId, delegate = sink, listener = listener)
    }

    override fun clearSink(msId: String) {
        sinks.remove(msId)
    }

    override fun setStreamEnabled(enabled: Boolean, msId: String) {
        sinks[msId]?.let { setSinkEnabled(enabled, it) }
    }

    override fun setAllEnabled(enabled: Boolean) {
        sinks.values.forEach { setSinkEnabled(enabled, it) }
    }

    private fun setSinkEnabled(enabled: Boolean, remoteSink: RemoteVideoSink) {
        remoteSink.setEnabled(enabled)
        if (!enabled) {
            releaseSink(remoteSink)
        }
    }

    /**
     * Only the two renderer types have an image to clear; any other sink just has its flag reset.
     */
    private fun releaseSink(remoteSink: RemoteVideoSink) {
        when (val sink = remoteSink.delegate) {
            is SurfaceViewRenderer -> sink.clearImage()
            is TextureViewRenderer -> sink.clearImage()
        }
        remoteSink.setNotified(false)
    }
}

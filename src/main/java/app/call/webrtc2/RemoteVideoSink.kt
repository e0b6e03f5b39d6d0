/*
 * Wraps a VideoSink for one remote stream id. Each frame, unless sinks are disabled, is copied
 * with a normalized rotation, retained, passed to the replaceable delegate and then released.
 * After each delivered frame, a task scheduled with ThreadUtils.runOnWorker calls the listener
 * while the notified flag is still false, so several frames can call it before that flag is set.
 */
package app.call.webrtc2

import app.call.control.ThreadUtils
import java.io.Closeable
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class RemoteVideoSink(
    val msId: String,
    delegate: VideoSink,
    val listener: SinkListener
) : VideoSink {

    @Volatile
    var delegate: VideoSink = delegate
    private var notified: Boolean = false
    private var enabled = true

    fun setNotified(value: Boolean) {
        notified = value
    }

    fun getNotified(): Boolean = notified

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun onFrame(frame: VideoFrame?) {
        if (!enabled) return

        frame ?: return

        val f = frame.let {
            // Brings the rotation into 0 to 359; for example, -90 becomes 270 and 450 becomes 90.
            val rotation = (it.rotation + 360) % 360
            VideoFrame(it.buffer, rotation, it.timestampNs)
        }.apply { retain() }

        // retain한 frame은 delegate 전달 후 FrameReleaser가 release 한다.
        FrameReleaser(f)
            .use {
                // use closes FrameReleaser even if the delegate throws, so the retain above is
                // always matched by a release.
                delegate.onFrame(f)

                ThreadUtils.runOnWorker {
                    if (!getNotified()) {
                        listener.onRemoteFrame(msId)
                    }
                }
            }

    }

    interface SinkListener {
        fun onRemoteFrame(msId: String)
    }


    class FrameReleaser(private val frame: VideoFrame) : Closeable {
        override fun close() {
            frame.release()
        }
    }
}

/*
 * Wraps a front-facing Camera1 capturer that feeds frames into a WebRTC video source and tracks
 * whether capture has started. Construction picks the first front-facing camera and throws if
 * there is none. applyFormat then chooses a supported size, adapts the source's output and
 * restarts capture. The capturer's observer tells the source first, then updates the state and the
 * listener, so isStarted turns true only after a successful start report.
 */
package app.rtc.device

import android.content.Context
import app.call.log.Logger
import io.hce.rtcengine.FrameRate
import io.hce.rtcengine.VideoResolution
import java.io.Closeable
import org.webrtc.Camera1Capturer
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerationAndroid.CaptureFormat
import org.webrtc.CameraEnumerationAndroid.getClosestSupportedFramerateRange
import org.webrtc.CameraEnumerationAndroid.getClosestSupportedSize
import org.webrtc.CameraVideoCapturer
import org.webrtc.CapturerObserver
import org.webrtc.Size
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoFrame
import org.webrtc.VideoSource

class VideoCapturerManager(
    applicationContext: Context,
    localVideoSource: VideoSource,
    surfaceTextureHelper: SurfaceTextureHelper,
    cameraEventsHandler: CameraVideoCapturer.CameraEventsHandler,
    listener: CapturerListener
) {
    private var capturerState = CapturerState.DISPOSED
    private val capturer: Camera1Capturer
    private val localVideoSource: VideoSource?
    private val supportedFormatsLoader = lazy {
        val enumerator = Camera1Enumerator(true)
        val devices = enumerator.deviceNames
        var deviceName: String? = null
        for (d in devices) {
            if (enumerator.isFrontFacing(d)) {
                deviceName = d
                break
            }
        }

        if (deviceName != null) {
            enumerator.getSupportedFormats(deviceName)
        } else {
            throw RuntimeException("No device to open")
        }
    }

    init {
        val enumerator = Camera1Enumerator(true)
        val devices = enumerator.deviceNames
        var deviceName: String? = null
        for (d in devices) {
            if (enumerator.isFrontFacing(d)) {
                deviceName = d
                break
            }
        }

        if (deviceName == null) {
            throw RuntimeException("No device to open")
        }

        // The last argument asks Camera1 to capture to a texture, matching the
        // SurfaceTextureHelper passed to initialize.
        capturer = Camera1Capturer(deviceName, cameraEventsHandler, true)
        capturer.initialize(surfaceTextureHelper, applicationContext, object : CapturerObserver {
            override fun onCapturerStarted(success: Boolean) {
                localVideoSource.capturerObserver.onCapturerStarted(success)
                // A failed start leaves the previous state unchanged, though the listener is still
                // told.
                if (success) {
                    setCapturerState(CapturerState.STARTED)
                }

                listener.onCapturerStarted(success)
            }

            override fun onCapturerStopped() {
                localVideoSource.capturerObserver.onCapturerStopped()
                setCapturerState(CapturerState.STOPPED)
                listener.onCapturerStopped()
            }

            override fun onFrameCaptured(frame: VideoFrame?) {
                if (frame == null) {
                    return
                }

                val rotation = frame.rotation
                // Wraps the same buffer with the rotation taken modulo 360, so 270 stays 270, and
                // keeps the original timestamp.
                val adaptInfo: VideoFrame = VideoFrame(
                    frame.buffer, (rotation + 0) % 360,
                    frame.timestampNs
                )
                // retain adds a reference so the buffer outlives this callback's scope; use closes
                // FrameReleaser, which releases that reference once onFrameCaptured returns or
                // throws.
                adaptInfo.retain()
                FrameReleaser(adaptInfo).use { _unused ->
                    localVideoSource.capturerObserver.onFrameCaptured(adaptInfo)
                }
            }
        })
        this.localVideoSource = localVideoSource
    }

    fun startCapture(width: Int, height: Int, fps: Int) {
        capturer.startCapture(width, height, fps)
    }

    /**
     * The stored settings hold the requested values even when a fallback format is chosen below.
     */
    fun applyFormat(resolution: VideoResolution, fps: FrameRate) {
        CaptureSettings.resolution = resolution
        CaptureSettings.fps = fps
        // An exact width and height match keeps its own frame-rate range; otherwise size and range
        // are picked separately, so the resulting pair need not exist as one camera format.
        var format: CaptureFormat? = getSupportedFormats()
            .firstOrNull { it.width == resolution.width && it.height == resolution.height }
        if (format == null) {
            // Closest means the smallest summed width and height gap: for a 1280x720 request with
            // 640x480 and 1920x1080 offered, 640+240=880 beats 640+360=1000, so 640x480 wins.
            val supportedSize = getClosestSupportedSize(
                getSupportedFormats().map { Size(it.width, it.height) },
                resolution.width,
                resolution.height
            )
            val supportedFps = getClosestSupportedFramerateRange(
                getSupportedFormats().map { it.framerate },
                fps.fps
            )
            format = CaptureFormat(supportedSize.width, supportedSize.height, supportedFps)
            Logger.warning("This device does not support the requested format.. SDK will automatically change to the appropriate format.")
            Logger.warning(
                "width : ${supportedSize.width} | height : ${supportedSize.height} | framerate : ${supportedFps.max}"
            )
        }

        // The requested fps, not the chosen range, goes to both the source and startCapture.
        localVideoSource?.adaptOutputFormat(format.width, format.height, fps.fps)
        // A running capture is stopped first, and startCapture follows without waiting for the
        // stop report.
        if (isStarted()) {
            stopCapture()
        }
        startCapture(format.width, format.height, fps.fps)
    }

    fun getSupportedFormats(): List<CaptureFormat> {
        return supportedFormatsLoader.value
    }

    fun isStarted(): Boolean {
        return capturerState == CapturerState.STARTED
    }

    fun stopCapture() {
        capturer.stopCapture()
    }

    private fun setCapturerState(state: CapturerState) {
        capturerState = state
    }


    private class FrameReleaser(private val frame: VideoFrame) : Closeable {
        override fun close() {
            frame.release()
        }
    }

    interface CapturerListener {
        fun onCapturerStarted(success: Boolean)
        fun onCapturerStopped()
    }

    enum class CapturerState {
        STARTED, STOPPED, DISPOSED
    }
}

/*
 * Owns the audio engine and, when both a video source and a texture helper are given, a
 * front-camera capture manager. That manager's camera events become CameraEvent values, which are
 * handed to the registered listeners on a worker thread. Start and stop reports from the capturer
 * go to the single pending callback stored by startCamera or stopCamera, and that callback is then
 * cleared. Audio flags are kept here so resetAudioState can rebuild the engine's state.
 */
package app.rtc.device

import android.content.Context
import app.call.control.ThreadUtils
import app.call.log.Logger
import io.hce.rtcengine.FrameRate
import io.hce.rtcengine.VideoResolution
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.BiConsumer
import java.util.function.Consumer
import org.webrtc.CameraVideoCapturer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource

open class MediaDeviceBase(context: Context, source: VideoSource?, surfaceTextureHelper: SurfaceTextureHelper?) {

    val audioEngine = AudioEngine(context)
    /**
     * Null unless both source and helper are given; startCamera and stopCamera then fail through
     * their callback, and hasVideoCapturer returns false.
     */
    private val videoManager: VideoCapturerManager? =
        if (source != null && surfaceTextureHelper != null) {
            VideoCapturerManager(context,
                source,
                surfaceTextureHelper,
                object : CameraVideoCapturer.CameraEventsHandler {
                    override fun onCameraError(errorDescription: String?) {
                        dispatchEvent(
                            CameraEvent.CameraErrorEvent(
                                errorDescription ?: "unknown camera error"
                            )
                        )
                    }

                    override fun onCameraDisconnected() {
                        dispatchEvent(CameraEvent.CameraCapturerEvent(false))
                    }

                    override fun onCameraFreezed(errorDescription: String?) {
                        dispatchEvent(
                            CameraEvent.CameraErrorEvent(
                                errorDescription ?: "unknown camera error"
                            )
                        )
                    }

                    override fun onCameraOpening(cameraName: String?) {
                        Logger.info("onCameraOpening : $cameraName")
                    }

                    override fun onFirstFrameAvailable() {
                        Logger.info("onFirstFrameAvailable")
                    }

                    override fun onCameraClosed() {
                        Logger.info("onCameraClosed")
                    }
                },
                object : VideoCapturerManager.CapturerListener {
                    override fun onCapturerStarted(success: Boolean) {
                        startedCallback?.accept(success, "")
                        // Cleared after use so each stored callback fires at most once.
                        startedCallback = null
                    }

                    override fun onCapturerStopped() {
                        stoppedCallback?.accept(true, "")
                        stoppedCallback = null
                    }
                })
        } else {
            null
        }

    private val eventListeners = CopyOnWriteArrayList<Consumer<CameraEvent>>()
    var localStreamEnabled = false
    var audioCapturerEnabled = false
    /**
     * Read from the engine once at construction and replayed by resetAudioState, so code that
     * changes audio routing must update it too.
     */
    var speakerphoneEnabled = audioEngine.isSpeakerphoneOn()
    private var startedCallback: BiConsumer<Boolean, String>? = null
    private var stoppedCallback: BiConsumer<Boolean, String>? = null

    fun onLocalStreamChanged(notify: Boolean) {

    }

    fun clearEventListeners() {
        eventListeners.clear()
    }

    /**
     * Listeners run later on the worker, not inside this call; the copy-on-write list lets
     * listeners be added or cleared while a dispatch is iterating.
     */
    fun dispatchEvent(event: CameraEvent) {
        ThreadUtils.runOnWorker {
            eventListeners.forEach {
                it.accept(event)
            }
        }
    }

    fun startCamera(
        resolution: VideoResolution,
        fps: FrameRate,
        callback: BiConsumer<Boolean, String>?
    ) {
        if (videoManager == null) {
            callback?.accept(false, "startCamera: videoManager is null")
            return
        }

        // Stored before applyFormat so the capturer's start report, arriving through the listener
        // above, finds it; a second call before that report replaces it.
        startedCallback = callback
        videoManager.applyFormat(resolution, fps)
        // Dispatched at once, before the capturer confirms, so listeners see enabled=true even if
        // the start later fails.
        dispatchEvent(CameraEvent.CameraCapturerEvent(true))
    }

    fun stopCamera(callback: BiConsumer<Boolean, String>?) {
        if (videoManager == null) {
            callback?.accept(false, "startCamera: videoManager is null")
            return
        }

        // The callback gets false with this message, and capture keeps running until
        // localStreamEnabled is set to false.
        if (localStreamEnabled) {
            callback?.accept(false, "Local Video Stream must be disabled first")
            return
        }

        stoppedCallback = callback
        videoManager.stopCapture()
        dispatchEvent(CameraEvent.CameraCapturerEvent(false))
    }

    fun addEventListener(consumer: Consumer<CameraEvent>) {
        eventListeners.add(consumer)
    }

    fun hasVideoCapturer(): Boolean {
        return videoManager?.isStarted() ?: false
    }

    fun resetAudioState() {
        ThreadUtils.runOnWorker {
            audioEngine.reset()
            // Capture is restarted only if the flag says it was on; the stored speakerphone choice
            // is then reapplied.
            if (audioCapturerEnabled) audioEngine.startAudio()
            audioEngine.setSpeakerphoneOn(speakerphoneEnabled)
        }
    }

    fun release() {
        if (audioCapturerEnabled) {
            audioEngine.stopAudio()
        }
        audioEngine.release()
    }
}

/*
 * Implements the engine's DeviceController on top of MediaDeviceBase, checking the runtime
 * permission on Android 6.0 and later before enabling the microphone or camera. Each listener
 * result, success or error, is posted to the main thread, while starting audio and starting the
 * camera run on the calling thread. Speakerphone changes update both the engine and the stored
 * flag, so a later resetAudioState restores them.
 */
package app.rtc.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.call.control.ThreadUtils
import app.call.log.Logger
import io.hce.rtcengine.HceError
import io.hce.rtcengine.device.DeviceController
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource

class MediaDeviceController(context: Context, source: VideoSource?, surfaceTextureHelper: SurfaceTextureHelper) :
    MediaDeviceBase(context, source, surfaceTextureHelper),
    DeviceController {

    private val appContext = context.applicationContext


    /**
     * Returns the video capturer's started state, the same value hasVideoCapturer gives.
     */
    override fun notifyAudioEnabled(): Boolean {
        val enabled = hasVideoCapturer()
        Logger.debug("isVideoCapturerEnabled : $enabled")
        return enabled
    }

    override fun enableSpeakerphoneMode() {
        Logger.debug("enableSpeakerphoneMode")
        audioEngine.setSpeakerphoneOn(true)
        speakerphoneEnabled = true
    }

    override fun enableAudioCapturer(listener: DeviceController.AudioCapturerListener) {

        // check permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                val desc = "need to RECORD_AUDIO permission"
                ThreadUtils.runOnMain {
                    Logger.error("enableAudioCapturer.onError : $desc")
                    listener.onError(HceError(desc))
                }
                return
            }
        }

        // A repeat call reports completion without starting the engine again or dispatching
        // another event.
        if (audioCapturerEnabled) {
            Logger.warn("enableAudioCapturer : already enabled")
            ThreadUtils.runOnMain {
                listener.onCompleted()
            }
            return
        }
        // Set before startAudio so resetAudioState and release treat the engine as capturing from
        // here on.
        audioCapturerEnabled = true
        audioEngine.startAudio()
        dispatchEvent(CameraEvent.AudioCapturerEvent(true))

        ThreadUtils.runOnMain {
            listener.onCompleted()
        }
    }

    override fun isAudioCapturerEnabled(): Boolean {
        return audioCapturerEnabled
    }

    override fun enableVideoCapturer(listener: DeviceController.VideoCapturerListener) {

        // check permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                val desc = "need to CAMERA permission"
                ThreadUtils.runOnMain {
                    Logger.error("enableVideoCapturer.onError : $desc")
                    listener.onError(HceError(desc))
                }
                return
            }
        }

        // Capture that has already started reports completion with true and keeps its current
        // format.
        if (hasVideoCapturer()) {
            Logger.warn("enableVideoCapturer : already enabled")
            ThreadUtils.runOnMain {
                listener.onCompleted(true)
            }
            return
        }

        Logger.debug("enableVideoCapturer")
        // The capturer always reports an empty desc, so onError follows onCompleted(false) only
        // when startCamera itself refuses, as when there is no video manager; a failed camera
        // start gives just onCompleted(false).
        startCamera(CaptureSettings.resolution, CaptureSettings.fps) { isSuccess, desc ->
            ThreadUtils.runOnMain {
                Logger.debug("enableVideoCapturer.onCompleted : isSuccess $isSuccess")
                listener.onCompleted(isSuccess)
                if (desc.isNotEmpty()) {
                    Logger.error("enableVideoCapturer.onError : $desc")
                    listener.onError(HceError(desc))
                }
            }
        }
    }

    override fun disableSpeakerphoneMode() {
        Logger.debug("disableSpeakerphoneMode")
        audioEngine.setSpeakerphoneOn(false)
        speakerphoneEnabled = false
    }
}

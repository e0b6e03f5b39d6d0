package io.hce.rtcengine.device

import io.hce.rtcengine.HceError

/** The app's handle on the local microphone, camera and speakerphone. */
interface DeviceController {
    interface AudioCapturerListener {
        fun onCompleted()
        fun onError(error: HceError)
    }

    interface VideoCapturerListener {
        fun onCompleted(success: Boolean)
        fun onError(error: HceError)
    }

    /** Whether the video capturer runs (the name is the one the SDK's callers use). */
    fun notifyAudioEnabled(): Boolean
    fun enableSpeakerphoneMode()
    fun disableSpeakerphoneMode()
    fun enableAudioCapturer(listener: AudioCapturerListener)
    fun isAudioCapturerEnabled(): Boolean
    fun enableVideoCapturer(listener: VideoCapturerListener)
}

package app.rtc.device

import android.content.Context
import android.media.AudioManager

/** Puts the device's audio into call mode and back, and switches the speakerphone. */
class AudioEngine(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var savedMode = audioManager.mode
    private var started = false

    fun isSpeakerphoneOn(): Boolean = audioManager.isSpeakerphoneOn

    fun setSpeakerphoneOn(on: Boolean) {
        audioManager.isSpeakerphoneOn = on
    }

    fun startAudio() {
        if (started) return
        savedMode = audioManager.mode
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        started = true
    }

    fun stopAudio() {
        if (!started) return
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(null)
        audioManager.mode = savedMode
        started = false
    }

    /** Stops call audio so that it can be started afresh. */
    fun reset() = stopAudio()

    fun release() {
        stopAudio()
        audioManager.isSpeakerphoneOn = false
    }
}

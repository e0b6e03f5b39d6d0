package net.jalvivia.android.call.session.audio.device.helpers

import android.media.AudioManager

// Reference-counted switch to communication mode; the previous mode comes back once the last user releases it.
class AudioModeManager {
    private var userCount = 0
    private var previousMode = 0

    fun acquire(audioManager: AudioManager) {
        // Only the first user saves the current mode and switches; nested acquires just raise the
        // count.
        if (userCount++ == 0) {
            previousMode = audioManager.mode
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }
    }

    fun release(audioManager: AudioManager) {
        if (--userCount == 0) {
            audioManager.mode = previousMode
        }
    }
}

/*
 * Mutable holder for two integer mode values and the current audio output type, which starts as
 * SPEAKER_PHONE.
 */
package net.jalvivia.android.call.session.audio.device.helpers

import timber.log.Timber

class AudioState {

    var mode = 0
    var savedMode = 0
    var outputType: AudioOutputType = AudioOutputType.SPEAKER_PHONE
        set(lastOutputType) {
            // Logs every assignment, including ones that repeat the current value.
            Timber.d("audioState mode set to $lastOutputType")
            field = lastOutputType
        }
}

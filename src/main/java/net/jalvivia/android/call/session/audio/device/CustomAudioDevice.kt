package net.jalvivia.android.call.session.audio.device

import android.content.Context
import android.media.AudioManager
import com.opentok.android.BaseAudioDevice
import net.jalvivia.android.call.session.audio.device.helpers.AudioOutputType
import net.jalvivia.android.call.session.audio.device.helpers.AudioState

/**
 * The call's audio device: routes the sound to the speaker or the handset.
 */
class CustomAudioDevice(context: Context) : BaseAudioDevice() {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioState = AudioState()

    override fun setOutputMode(mode: OutputMode): Boolean {
        val speaker = mode == OutputMode.SpeakerPhone
        audioState.outputType = if (speaker) AudioOutputType.SPEAKER_PHONE else AudioOutputType.HANDSET
        audioManager.isSpeakerphoneOn = speaker
        return true
    }
}

package net.jalvivia.android.call.audio.core

interface AudioCallInteractor {
    fun loadAudioMember(aboId: String)
}

package net.jalvivia.android.call.audio.core

interface AudioCallRepository {
    @Throws(AudioCallException::class)
    fun getAudioCallMember(aboId: String): AudioCallMember
}

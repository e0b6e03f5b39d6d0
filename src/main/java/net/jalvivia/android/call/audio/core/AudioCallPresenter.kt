package net.jalvivia.android.call.audio.core

interface AudioCallPresenter {
    fun presentError(ex: Throwable)
    fun presentMember(member: AudioCallMember)
}

/*
 * Screen states: idle, which also follows any error, or a loaded member with its mic-off text.
 */
package net.jalvivia.android.call.audio.presentation

sealed class AudioCallViewState {
    object IdleViewState: AudioCallViewState()
    data class Member(
        val audioMemberViewData: AudioMemberViewData,
        val micOffMessage: String
    ): AudioCallViewState()
}

/*
 * Turns domain results into view states and hands them to the view callback, which the module
 * wires to postValue. An error is logged and returns the screen to the idle state. A member
 * becomes a Member state whose placeholders and mic-off text are chosen by its isMale flag.
 */
package net.jalvivia.android.call.audio.presentation

import android.content.res.Resources
import net.jalvivia.android.call.audio.AudioDrawables
import net.jalvivia.android.call.audio.R
import net.jalvivia.android.call.audio.core.AudioCallMember
import net.jalvivia.android.call.audio.core.AudioCallPresenter
import timber.log.Timber

class AudioCallPresenterImpl(
    private val view: (AudioCallViewState) -> Unit,
    private val resources: Resources,
) : AudioCallPresenter {

    override fun presentError(ex: Throwable) {
        // The error is only logged; the view gets no detail, just IdleViewState.
        Timber.e(ex)
        view(AudioCallViewState.IdleViewState)
    }

    override fun presentMember(member: AudioCallMember) {
        // Each photo link is paired with the placeholder of the same kind: blurred with blurred,
        // main with main.
        view(AudioCallViewState.Member(
            AudioMemberViewData(
                member.aboId,
                member.nickname,
                member.blurredPhoto,
                blurredPlaceholderFor(member.isMale),
                member.mainPhoto,
                mainPhotoPlaceholderFor(member.isMale)
            ),
            micOffMessage(
                member.nickname,
                member.isMale
            ))
        )
    }

    private fun blurredPlaceholderFor(isMale: Boolean) =
        if (isMale) {
            AudioDrawables.PlaceholderMaleBlurred
        } else {
            AudioDrawables.PlaceholderFemaleBlurred
        }

    /**
     * Both resource strings receive the nickname as their format argument, so each one needs a
     * matching placeholder.
     */
    private fun micOffMessage(nickname: String, isMale: Boolean) =
        if(isMale) {
            resources.getString(R.string.audio_call_mic_off_male).format(nickname)
        } else {
            resources.getString(R.string.audio_call_mic_off_female).format(nickname)
        }

    private fun mainPhotoPlaceholderFor(isMale: Boolean) =
        if (isMale) {
            AudioDrawables.PlaceholderMale
        } else {
            AudioDrawables.PlaceholderFemale
        }

}

/*
 * Turns profile callbacks into ProfileState values and hands them to the displayState function.
 * Loaded ProfileData is copied field by field into LoadedProfile, and an error becomes Failed.
 * Each callback emits exactly one state.
 */
package net.jalvivia.android.profilecapture.profile.presentation

import net.jalvivia.android.profilecapture.core.ProfileCaptureStep
import net.jalvivia.android.profilecapture.profile.core.ProfileData
import net.jalvivia.android.profilecapture.profile.core.ProfileException
import net.jalvivia.android.profilecapture.profile.core.ProfileListener
import timber.log.Timber

internal class ProfileDisplayMapper(
    private val displayState: (ProfileState) -> Unit
) : ProfileListener {

    override fun onProfileLoaded(profile: ProfileData) {
        displayState.invoke(
            ProfileState.LoadedProfile(
                isMan = profile.isMan,
                isLookingForWoman = profile.isLookingForWoman,
                kvk = profile.kvk,
                nickname = profile.nickname,
                steps = profile.steps.map { it as ProfileCaptureStep }
            )
        )
    }

    override fun onProfileError(exception: ProfileException) {
        // The exception is logged before the state is emitted, so it is recorded even if the
        // display callback throws.
        Timber.e(exception)
        displayState.invoke(ProfileState.Failed)
    }
}

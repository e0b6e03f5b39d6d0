package net.jalvivia.android.profilecapture.profile.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.jalvivia.android.profilecapture.core.ProfileCaptureStep

/**
 * Only LoadedProfile is Parcelable; Failed is a singleton without error details.
 */
sealed class ProfileState {
    @Parcelize
    data class LoadedProfile(
        val isMan: Boolean,
        val isLookingForWoman: Boolean,
        val kvk: String,
        val nickname: String,
        val steps: List<ProfileCaptureStep>
    ) : ProfileState(), Parcelable

    object Failed : ProfileState()
}

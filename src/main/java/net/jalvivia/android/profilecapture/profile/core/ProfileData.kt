package net.jalvivia.android.profilecapture.profile.core

import net.jalvivia.android.app.models.enums.LabeledEnum

/**
 * The member's profile as the capture wizard needs it: genders, profile key and the steps to show.
 */
data class ProfileData(
    val isMan: Boolean,
    val isLookingForWoman: Boolean,
    val kvk: String,
    val steps: List<LabeledEnum>,
    val nickname: String
)

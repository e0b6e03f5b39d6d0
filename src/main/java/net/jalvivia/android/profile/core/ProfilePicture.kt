package net.jalvivia.android.profile.core

/**
 * A picture of a profile: its url and whether it is the member's main one.
 */
data class ProfilePicture(
    val url: String,
    val isMain: Boolean
)

package net.jalvivia.android.profile.core

/**
 * A profile's song: its id and its source ("spotify"...).
 */
data class ProfileSong(
    val id: String?,
    val type: String?
)

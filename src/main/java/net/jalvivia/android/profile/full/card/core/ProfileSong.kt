package net.jalvivia.android.profile.full.card.core

/**
 * Object representing a song
 *
 * @param id           The song id used to find the song/track
 * @param type         The song type or source (spotify...)
 */
data class ProfileSong(
    val id: String?,
    val type: String?
)

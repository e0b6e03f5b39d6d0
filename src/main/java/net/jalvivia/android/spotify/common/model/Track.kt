package net.jalvivia.android.spotify.common.model

/**
 * A Spotify track as the app keeps it.
 */
data class Track(
    val id: String,
    val name: String,
    val artistName: String,
    val uri: String,
    val externalUrl: String,
    val previewUrl: String?,
    val albumArtUrl: String?,
    val durationMs: Long
)

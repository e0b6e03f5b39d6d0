package net.jalvivia.android.spotify.common.presentation

/**
 * What a track view shows and what opening the track passes on.
 */
data class TrackViewData(
    @get:JvmName("trackId") val trackId: String,
    @get:JvmName("trackName") val trackName: String,
    @get:JvmName("artistName") val artistName: String,
    @get:JvmName("trackUri") val trackUri: String,
    @get:JvmName("externalUrl") val externalUrl: String,
    @get:JvmName("previewUrl") val previewUrl: String?,
    @get:JvmName("albumArtUrl") val albumArtUrl: String?,
    @get:JvmName("durationMs") val durationMs: Long
) {
    val hasAlbumArt: Boolean get() = albumArtUrl != null
}

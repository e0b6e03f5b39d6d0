package net.jalvivia.android.app.format

/**
 * Holds the main photo, all photo URLs and the optional overflow badge text.
 */
data class ProfilePhotosViewState(
    val mainPhoto: String?,
    val photosListUrl: List<String>,
    val extraPhotoNum: String?
)

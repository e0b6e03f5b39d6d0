package net.jalvivia.android.choosephoto.list.presentation

/**
 * One tile of the photo grid: a photo, or the add tile whose photoId is ADD_TILE_ID.
 */
data class ChoosePhotoItem(
    val photoId: Int,
    val id: String,
    val url: String,
    val isMain: Boolean,
    val isInModeration: Boolean,
    val isStatusLabelVisible: Boolean
) {
    companion object {
        const val ADD_TILE_ID = -1
    }
}

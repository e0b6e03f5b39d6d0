package net.jalvivia.android.choosephoto.list.presentation

/**
 * One tile of the photo grid: a photo shown from its url (photoId REMOTE_PHOTO), or the add tile.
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
        const val REMOTE_PHOTO = -1
        const val ADD_TILE = 0
    }
}

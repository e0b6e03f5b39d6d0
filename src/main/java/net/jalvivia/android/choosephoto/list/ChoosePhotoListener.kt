package net.jalvivia.android.choosephoto.list

/**
 * Receives the actions chosen on one photo in PictureFragment.
 */
interface ChoosePhotoListener {
    fun onDeletePhotoClicked(photoId: String)
    fun onSetAsMainPhoto(photoId: String)
}

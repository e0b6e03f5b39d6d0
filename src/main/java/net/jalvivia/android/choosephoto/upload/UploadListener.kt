package net.jalvivia.android.choosephoto.upload

/**
 * What UploadPictureController reports while a picked picture is checked and uploaded.
 */
interface UploadListener {
    /** The upload has started. */
    fun onDialogCancelled()
    /** The upload has finished. */
    fun onCameraOptionClicked()
    /** The picked library picture can't be read without the storage permission. */
    fun onGalleryPictureRequested()
    fun showGeneralError()
    fun showError(message: String)
}

package net.jalvivia.android.choosephoto.upload

/**
 * What UploadPictureController reports while a picked picture is checked and uploaded.
 */
interface UploadListener {
    /** The upload has started. */
    fun onUploadStarted()
    /** The upload has finished. */
    fun onUploadFinished()
    /** The picked library picture can't be read without the storage permission. */
    fun onStoragePermissionRequired()
    fun showGeneralError()
    fun showError(message: String)
}

/*
 * Callbacks for the three picture sources a user can choose from.
 */
package net.jalvivia.android.photo.mandatory.add.picture

interface AddPictureListener {
    fun onCameraClick()
    fun onGalleryClick()
    fun onFacebookClick()
}

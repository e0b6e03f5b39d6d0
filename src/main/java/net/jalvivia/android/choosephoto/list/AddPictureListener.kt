/*
 * Callbacks through which the add-picture sheet reports the picture source the user chose.
 */
package net.jalvivia.android.choosephoto.list

interface AddPictureListener {
    fun openCamera()
    fun openGallery()
    fun openFacebook()
}

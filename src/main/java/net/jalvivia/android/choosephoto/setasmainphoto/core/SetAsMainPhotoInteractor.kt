/*
 * Returns nothing; the outcome is published as a state elsewhere.
 */
package net.jalvivia.android.choosephoto.setasmainphoto.core

interface SetAsMainPhotoInteractor {
    fun execute(photoId: String)
}

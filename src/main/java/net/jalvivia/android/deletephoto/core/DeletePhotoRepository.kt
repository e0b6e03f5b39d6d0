/*
 * Declares the deletion contract; its failures surface as the nested DeletePhotoException, which
 * wraps an optional cause.
 */
package net.jalvivia.android.deletephoto.core

interface DeletePhotoRepository {

    @Throws(DeletePhotoException::class, InterruptedException::class)
    fun deletePhoto(id: String)

    class DeletePhotoException(cause: Throwable? = null, message: String? = null) : Throwable(message, cause)
}

/*
 * Deletes a picture through PictureService and turns both kinds of failure into
 * DeletePhotoException: a thrown XlException and an error carried in the response.
 */
package net.jalvivia.android.deletephoto.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PictureService
import net.jalvivia.android.deletephoto.core.DeletePhotoRepository

class DeletePhotoApiRepository(
    private val picturesService: PictureService
) : DeletePhotoRepository {

    @Throws(InterruptedException::class)
    override fun deletePhoto(id: String) {
        try {
            val response = picturesService.deletePicture(id)
            // A response whose throwable is non-null counts as a failure even though the call
            // returned.
            response.throwable?.let { throw DeletePhotoRepository.DeletePhotoException(it) }
        } catch (e: XlException) {
            throw DeletePhotoRepository.DeletePhotoException(e)
        }
    }
}

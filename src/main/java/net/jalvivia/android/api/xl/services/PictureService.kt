/*
 * Declares picture calls. uploadPicture sends a local File tagged with a PictureType and a
 * PictureOrigin and gets JsonPictures back, while deletePicture takes only an id string and
 * returns Void.
 */
package net.jalvivia.android.api.xl.services

import java.io.File
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.api.xl.models.pictures.JsonPictures

interface PictureService {

    @Throws(XlException::class)
    fun uploadPicture(pictureToUpload: File, pictureType: PictureType, pictureOrigin: PictureOrigin): ApiResponse<JsonPictures>

    /**
     * Unlike the upload, this also declares InterruptedException, so Java callers must handle
     * thread interruption too.
     */
    @Throws(XlException::class, InterruptedException::class)
    fun deletePicture(pictureId: String): ApiResponse<Void>
}

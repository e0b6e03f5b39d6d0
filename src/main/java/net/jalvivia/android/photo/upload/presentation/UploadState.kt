/*
 * The two outcomes the view can observe: a ready photo file, or an error text.
 */
package net.jalvivia.android.photo.upload.presentation

import java.io.File
import net.jalvivia.android.api.xl.models.enums.PictureOrigin

sealed class UploadState {
    data class Success(val photoFile: File, val pictureOrigin: PictureOrigin) : UploadState()
    data class Error(val text: String) : UploadState()
}

/*
 * Turns interactor outcomes into UploadState values and passes them to the view callback. Errors
 * are first logged with Timber, then mapped to a localized message by exception type. Successes
 * carry the file and origin unchanged.
 */
package net.jalvivia.android.photo.upload.presentation

import android.content.res.Resources
import java.io.File
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.photo.R
import net.jalvivia.android.photo.upload.core.GetPhotoFileDefinitionException
import net.jalvivia.android.photo.upload.core.GetPhotoFileTypeException
import net.jalvivia.android.photo.upload.core.PhotoUploadPresenter
import timber.log.Timber

class PhotoUploadViewAdapter(
    private val view: (UploadState) -> Unit,
    private val resources: Resources
) : PhotoUploadPresenter {

    override fun onError(ex: Throwable) {
        Timber.e(ex)
        view(
            UploadState.Error(
                when (ex) {
                    is GetPhotoFileDefinitionException ->
                        String.format(
                            resources.getString(R.string.upload_photo_too_small),
                            ex.minDefinition, ex.minDefinition
                        )
                    is GetPhotoFileTypeException ->
                        resources.getString(R.string.upload_photo_invalid_format)
                    else ->
                        resources.getString(R.string.upload_photo_failed)
                }
            )
        )
    }

    override fun onSuccess(file: File, pictureOrigin: PictureOrigin) {
        view.invoke(UploadState.Success(file, pictureOrigin))
    }
}

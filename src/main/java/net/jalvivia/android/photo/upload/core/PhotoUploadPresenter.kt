/*
 * Receives the outcome of a photo upload: either the error, or the resulting file together with
 * its PictureOrigin.
 */
package net.jalvivia.android.photo.upload.core

import java.io.File
import net.jalvivia.android.api.xl.models.enums.PictureOrigin

interface PhotoUploadPresenter {

    fun onError(ex: Throwable)

    fun onSuccess(file: File, pictureOrigin: PictureOrigin)
}

/*
 * Contract for passing a photo's uri, which may be null, to processing together with its
 * PictureOrigin.
 */
package net.jalvivia.android.photo.upload.core

import android.net.Uri
import net.jalvivia.android.api.xl.models.enums.PictureOrigin

interface PhotoFileInteractor {

    fun processPhoto(uri: Uri?, pictureOrigin: PictureOrigin)
}

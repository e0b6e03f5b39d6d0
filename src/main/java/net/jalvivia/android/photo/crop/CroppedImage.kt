/*
 * Carries the cropped picture's location, which may be null, together with where the picture came
 * from.
 */
package net.jalvivia.android.photo.crop

import net.jalvivia.android.api.xl.models.enums.PictureOrigin

data class CroppedImage(
    val path: String?,
    val pictureOrigin: PictureOrigin
)

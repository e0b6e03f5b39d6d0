/*
 * A Picture under the pictures key, which may be null.
 */
package net.jalvivia.android.api.xl.models.pictures

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture

@JsonClass(generateAdapter = true)
data class JsonPictures(
    val pictures: Picture?
)

/*
 * One validated member photo. Every field is non-null because the repository drops pictures that
 * lack a url, a known type, an id or a creation date.
 */
package net.jalvivia.android.choosephoto.model

import net.jalvivia.android.api.xl.models.enums.PictureType
import java.time.OffsetDateTime

internal data class ProfilePhotoItem(
    val pictureUrlForList: String,
    val isValid: Boolean,
    val type: PictureType,
    val isMain: Boolean,
    val id: String,
    val creationDate: OffsetDateTime
)

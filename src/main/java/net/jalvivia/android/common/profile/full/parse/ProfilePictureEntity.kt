/*
 * One member picture after mapping, with a resolved url and a known PictureType.
 */
package net.jalvivia.android.common.profile.full.parse

import net.jalvivia.android.api.xl.models.enums.PictureType

data class ProfilePictureEntity(
    val id: String,
    val url: String,
    val isMain: Boolean,
    val type: PictureType,
    val isValid: Boolean
)

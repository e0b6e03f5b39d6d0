/*
 * A member's mapped pictures together with the aboId and a gender flag.
 */
package net.jalvivia.android.common.profile.full.parse

data class ProfilePicturesEntity(
    val aboId: String,
    val picturesList: List<ProfilePictureEntity>,
    val isMale: Boolean
)

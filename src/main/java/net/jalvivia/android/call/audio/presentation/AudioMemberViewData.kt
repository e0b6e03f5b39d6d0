/*
 * Member data ready for display, pairing each nullable photo link with an Int placeholder taken
 * from AudioDrawables.
 */
package net.jalvivia.android.call.audio.presentation

data class AudioMemberViewData(
    val aboId: String,
    val nickname: String,
    val blurredPhoto: String?,
    val blurredPlaceholder: Int,
    val mainPhoto: String?,
    val mainPhotoPlaceholder: Int
)

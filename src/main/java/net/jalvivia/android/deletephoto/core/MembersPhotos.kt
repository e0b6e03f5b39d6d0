/*
 * Holds a member's photos along with the eligibility flag the deletion rule checks.
 */
package net.jalvivia.android.deletephoto.core

data class MembersPhotos(
    val isPhotoMandatoryEligible: Boolean,
    val photos: List<Photo>
)

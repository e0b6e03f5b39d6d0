/*
 * Result of one repository call: the member's usable photos and their gender.
 */
package net.jalvivia.android.choosephoto.model

internal data class ProfilePhotoInformation(val profilePhotoItem: List<ProfilePhotoItem>, val userGender: Gender)

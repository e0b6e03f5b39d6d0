/*
 * Flat header values produced by ProfileHeaderParser; the photo fields are null when no main
 * picture exists.
 */
package net.jalvivia.android.common.profile.full.header.parse

data class ProfileHeaderEntity(
    val age: Int,
    val nickname: String,
    val cityName: String,
    val isOnline: Boolean,
    val isMale: Boolean,
    val isPremium: Boolean,
    val mainPhotoId: String?,
    val mainPhoto: String?,
    val hasSpotify: Boolean ,
    val hasDescription: Boolean,
    val picturesCount: Int
)

/*
 * Holds the profile photos, essay, thematic announces, favorite song id, kvk, profile and search
 * referential maps and ref list as one immutable data class value.
 */
package net.jalvivia.android.app.model

import net.jalvivia.android.app.parse.AnnounceEntity
import net.jalvivia.android.app.parse.EditProfileRefList
import net.jalvivia.android.app.parse.ProfilePhotosEntity

/**
 * Only essay and profileFavoriteSongId may be null.
 */
data class EditProfile(
    val profilePhotosEntity: ProfilePhotosEntity,
    val essay: String?,
    val thematicAnnounces: AnnounceEntity,
    val profileFavoriteSongId: String?,
    val kvk: String,
    val profileReferentialList: Map<String, Map<Int, String>>,
    val searchReferentialList: Map<String, Map<Int, String>>,
    val editProfileRefList: EditProfileRefList
)

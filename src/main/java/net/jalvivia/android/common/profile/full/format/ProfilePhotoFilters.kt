/*
 * Splits profile picture entities into groups by picture type and the isValid and isMain flags,
 * converting each kept entity to an id-and-url view state. Each filter keeps input order and works
 * on its own, so a caller that concatenates several of them sets the overall order. The album
 * filters ignore isMain. The four portrait filters cover every combination of isValid and isMain,
 * so each portrait matches exactly one of them.
 */
package net.jalvivia.android.common.profile.full.format

import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.common.profile.full.parse.ProfilePictureEntity

/**
 * Keeps albums whose isValid is true, whether main or not.
 */
internal fun filterAlbumFlagged(listProfilePhotoItem: List<ProfilePictureEntity>):
        List<ProfilePictureViewState> {
    return listProfilePhotoItem
        .filter { it.type == PictureType.ALBUM && it.isValid }
        .map { it.toPictureItem() }
}

internal fun filterAlbumUnflagged(listProfilePhotoItem: List<ProfilePictureEntity>):
        List<ProfilePictureViewState> {
    return listProfilePhotoItem
        .filter { it.type == PictureType.ALBUM && !it.isValid }
        .map { it.toPictureItem() }
}

/**
 * Keeps portraits that are both valid and main.
 */
internal fun filterPortraitFlaggedBoth(listProfilePhotoItem: List<ProfilePictureEntity>):
        List<ProfilePictureViewState> {
    return listProfilePhotoItem
        .filter { it.type == PictureType.PORTRAIT && it.isValid && it.isMain }
        .map { it.toPictureItem() }
}

/**
 * Keeps main portraits whose isValid is false.
 */
internal fun filterPortraitFlaggedFirst(listProfilePhotoItem: List<ProfilePictureEntity>):
        List<ProfilePictureViewState> {
    return listProfilePhotoItem
        .filter { it.type == PictureType.PORTRAIT && !it.isValid && it.isMain }
        .map { it.toPictureItem() }
}

/**
 * Keeps valid portraits that are not main.
 */
internal fun filterPortraitFlaggedSecond(listProfilePhotoItem: List<ProfilePictureEntity>):
        List<ProfilePictureViewState> {
    return listProfilePhotoItem
        .filter { it.type == PictureType.PORTRAIT && it.isValid && !it.isMain }
        .map { it.toPictureItem() }
}

/**
 * Keeps portraits that are neither valid nor main.
 */
internal fun filterPortraitUnflagged(listProfilePhotoItem: List<ProfilePictureEntity>):
        List<ProfilePictureViewState> {
    return listProfilePhotoItem
        .filter { it.type == PictureType.PORTRAIT && !it.isValid && !it.isMain }
        .map { it.toPictureItem() }
}

/**
 * Only id and url carry over; type and both flags are dropped.
 */
internal fun ProfilePictureEntity.toPictureItem() =
        ProfilePictureViewState(id, url)

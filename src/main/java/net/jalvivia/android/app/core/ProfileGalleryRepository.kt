/*
 * Loads a member's gallery and signals failure by throwing ProfileGalleryException.
 */
package net.jalvivia.android.app.core

import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity

interface ProfileGalleryRepository {
    @Throws(ProfileGalleryException::class)
    fun loadGallery(aboId: String): ProfilePicturesEntity
}

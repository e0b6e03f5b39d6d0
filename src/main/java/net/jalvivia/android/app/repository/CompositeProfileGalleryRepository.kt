/*
 * Chooses a gallery source by id. The literal id "me" goes to the first delegate and any other id
 * goes to the second. The delegate's result or exception is returned unchanged.
 */
package net.jalvivia.android.app.repository

import net.jalvivia.android.app.core.ProfileGalleryRepository
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity

class CompositeProfileGalleryRepository(
    private val userGalleryRepository: ProfileGalleryRepository,
    private val memberGalleryRepository: ProfileGalleryRepository
) : ProfileGalleryRepository {

    override fun loadGallery(aboId: String): ProfilePicturesEntity {
        return if (aboId == "me") {
            userGalleryRepository.loadGallery(aboId)
        } else {
            memberGalleryRepository.loadGallery(aboId)
        }
    }

}

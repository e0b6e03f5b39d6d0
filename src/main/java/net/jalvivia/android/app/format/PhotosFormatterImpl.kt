/*
 * Passes the main photo and every URL through unchanged and adds a "+N" badge text only when the
 * list exceeds the gallery limit.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.app.parse.ProfilePhotosEntity

class PhotosFormatterImpl : PhotosFormatter {
    companion object {
        const val MAX_NUM_PHTOS_GALLERY = 5
    }

    override fun format(profilePhotosEntity: ProfilePhotosEntity): ProfilePhotosViewState {
        // With 7 URLs this gives 7 - 5 = 2, so the badge reads "+3"; with 5 or fewer URLs the
        // badge is null.
        val photoOverSize =
            profilePhotosEntity.profilePhotosUrl.size.minus(MAX_NUM_PHTOS_GALLERY)
        val photoUrls = profilePhotosEntity.profilePhotosUrl
        val mainPhoto = profilePhotosEntity.mainPhoto
        return ProfilePhotosViewState(
            mainPhoto = mainPhoto,
            photosListUrl = photoUrls,
            extraPhotoNum = if (photoOverSize <= 0) null else photoOverSize.plus(1).let { "+$it" }
        )
    }
}

/*
 * Builds the picture slider state for a profile. Main pictures are dropped first, the rest are
 * ordered by the photo filters, and a placeholder icon is chosen by gender alongside entity.aboId.
 */
package net.jalvivia.android.common.profile.full.format

import net.jalvivia.android.common.profile.full.parse.ProfilePictureEntity
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity
import net.jalvivia.android.common.profile.full.photo.slider.SliderIconIds

class ProfilePicturesFormatter : ProfileFullFormat {

    override fun format(entity: ProfilePicturesEntity): ProfilePicturesViewState {
        // Because main pictures are removed here, buildPictures in this path never sees them.
        val pictures = entity.picturesList.filterNot { it.isMain }

        return ProfilePicturesViewState(
            entity.aboId,
            buildPictures(pictures),
            getPlaceholder(entity.isMale)
        )
    }

    /**
     * The result lists valid portraits, then valid albums, then invalid portraits, then invalid
     * albums, each keeping input order. For example, [valid album A, invalid portrait B, valid
     * portrait C] gives [C, A, B]. Any type other than PORTRAIT or ALBUM is dropped.
     */
    fun buildPictures(pictures: List<ProfilePictureEntity>) =
            emptyList<ProfilePictureViewState>() +
                filterPortraitFlaggedSecond(pictures) +
                filterAlbumFlagged(pictures) +
                filterPortraitUnflagged(pictures) +
                filterAlbumUnflagged(pictures)

    /**
     * Returns an icon resource id: sliderIconFour when isMale, sliderIconThree otherwise.
     */
    fun getPlaceholder(isMale: Boolean) = if (isMale) {
        SliderIconIds.sliderIconFour
    } else {
        SliderIconIds.sliderIconThree
    }

}

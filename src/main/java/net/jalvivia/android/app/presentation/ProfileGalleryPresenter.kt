/*
 * Turns loaded profile pictures into a gallery state for the view callback, or logs a failure and
 * reports GalleryError. Pictures are regrouped by shared filter functions into a fixed display
 * order before being wrapped in ProfileGalleryViewData.
 */
package net.jalvivia.android.app.presentation

import net.jalvivia.android.app.core.ProfileGalleryPresenterContract
import net.jalvivia.android.common.profile.full.format.filterAlbumFlagged
import net.jalvivia.android.common.profile.full.format.filterAlbumUnflagged
import net.jalvivia.android.common.profile.full.format.filterPortraitFlaggedBoth
import net.jalvivia.android.common.profile.full.format.filterPortraitFlaggedFirst
import net.jalvivia.android.common.profile.full.format.filterPortraitFlaggedSecond
import net.jalvivia.android.common.profile.full.format.filterPortraitUnflagged
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState
import net.jalvivia.android.common.profile.full.parse.ProfilePictureEntity
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity
import timber.log.Timber

class ProfileGalleryPresenter(
    private val view: (ProfileGalleryState) -> Unit
) : ProfileGalleryPresenterContract {

    override fun onPicturesLoaded(pictures: ProfilePicturesEntity) {
        view.invoke(ProfileGalleryState.GallerySuccess(ProfileGalleryViewData(pictures.picturesList.toViewItems())))
    }

    /**
     * Concatenates filter results in order: portraits flagged on both, then second, flagged
     * albums, portraits flagged first, unflagged portraits, unflagged albums. Each filter sees the
     * full list, so a picture matched by two filters appears twice and one matched by none is
     * dropped.
     */
    private fun List<ProfilePictureEntity>.toViewItems(): List<ProfilePictureViewState> =
        emptyList<ProfilePictureViewState>()
            .plus(filterPortraitFlaggedBoth(this))
            .plus(filterPortraitFlaggedSecond(this))
            .plus(filterAlbumFlagged(this))
            .plus(filterPortraitFlaggedFirst(this))
            .plus(filterPortraitUnflagged(this))
            .plus(filterAlbumUnflagged(this))

    override fun onError(throwable: Throwable) {
        Timber.tag("ProfileGalleryPresenter").e(throwable)
        view.invoke(ProfileGalleryState.GalleryError)
    }
}

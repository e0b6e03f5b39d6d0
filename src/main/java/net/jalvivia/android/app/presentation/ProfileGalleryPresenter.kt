package net.jalvivia.android.app.presentation

import net.jalvivia.android.app.core.ProfileGalleryPresenterContract
import net.jalvivia.android.common.profile.full.format.ProfilePhotoFilters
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
     * Concatenation order sets gallery order: portraits flagged both, flagged second, albums
     * flagged, portraits flagged first, unflagged portraits, then unflagged albums. plus keeps
     * duplicates.
     */
    private fun List<ProfilePictureEntity>.toViewItems(): List<ProfilePictureViewState> =
        emptyList<ProfilePictureViewState>()
            .plus(ProfilePhotoFilters.filterPortraitFlaggedBoth(this))
            .plus(ProfilePhotoFilters.filterPortraitFlaggedSecond(this))
            .plus(ProfilePhotoFilters.filterAlbumFlagged(this))
            .plus(ProfilePhotoFilters.filterPortraitFlaggedFirst(this))
            .plus(ProfilePhotoFilters.filterPortraitUnflagged(this))
            .plus(ProfilePhotoFilters.filterAlbumUnflagged(this))

    /**
     * The cause is only logged; the view gets GalleryError without details.
     */
    override fun onError(throwable: Throwable) {
        Timber.tag("ProfileGalleryPresenter").e(throwable)
        view.invoke(ProfileGalleryState.GalleryError)
    }
}

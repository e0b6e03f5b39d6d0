/*
 * Receives edit-profile load results as a SectionOrderView and pushes them to the view callback as
 * EditProfileState values. A loaded EditProfile becomes EditProfileViewData by running each
 * section through its injected formatter, while a failure is logged under the EditProfile tag and
 * reported as ProfileError.
 */
package net.jalvivia.android.app.presentation

import net.jalvivia.android.app.core.SectionOrderView
import net.jalvivia.android.app.format.AnnounceMapper
import net.jalvivia.android.app.format.CriteriaFormatter
import net.jalvivia.android.app.format.DealBreakerFormatter
import net.jalvivia.android.app.format.OptionFactory
import net.jalvivia.android.app.format.PhotosFormatter
import net.jalvivia.android.app.model.EditProfile
import timber.log.Timber

class EditProfilePresenter(
    val view: (EditProfileState) -> Unit,
    val profilePhotoFormatter: PhotosFormatter,
    val thematicAnnouncesFormatter: AnnounceMapper,
    val profileDealBreakerFormatter: DealBreakerFormatter,
    val profileRefListFormatter: CriteriaFormatter,
    val searchRefListFormatter: OptionFactory
) :
    SectionOrderView {

    /**
     * Only the log keeps the throwable; the view gets the shared ProfileError object with no
     * detail.
     */
    override fun onError(e: Throwable) {
        Timber.tag("EditProfile").e(e)
        view.invoke(EditProfileState.ProfileError)
    }

    override fun onProfileLoaded(editProfile: EditProfile) {
        view.invoke(EditProfileState.ProfileSuccess(editProfile.toViewData()))
    }

    /**
     * Essay and favorite song id pass through unchanged; the deal-breaker and profile list
     * formatters both read profileReferentialList, the search list reads searchReferentialList,
     * and all three also take kvk and editProfileRefList.
     */
    private fun EditProfile.toViewData(): EditProfileViewData {
        return EditProfileViewData(
            profilePhotosViewState = profilePhotoFormatter.format(profilePhotosEntity),
            essay = essay,
            thematicAnnouncesViewState = thematicAnnouncesFormatter.map(thematicAnnounces),
            profileFavoriteSongId = profileFavoriteSongId,
            profileDealBreakerViewData = profileDealBreakerFormatter.format(
                kvk,
                profileReferentialList,
                editProfileRefList
            ),
            profileRefListViewData = profileRefListFormatter.format(
                kvk,
                profileReferentialList,
                editProfileRefList
            ),
            searchRefListViewData = searchRefListFormatter.create(
                kvk,
                searchReferentialList,
                editProfileRefList
            )
            )
    }


}

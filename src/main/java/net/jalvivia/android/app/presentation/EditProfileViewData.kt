/*
 * Holds everything the edit-profile screen renders: formatted photos, announces, deal breakers and
 * both referential lists, plus the raw essay and favorite song id. Profile and search lists share
 * the ProfileRefListViewData type.
 */
package net.jalvivia.android.app.presentation

import net.jalvivia.android.app.format.ProfileDealBreakerViewData
import net.jalvivia.android.app.format.ProfilePhotosViewState
import net.jalvivia.android.app.format.ProfileRefListViewData
import net.jalvivia.android.app.format.ThematicAnnounceList

data class EditProfileViewData(
    val profilePhotosViewState: ProfilePhotosViewState,
    val essay: String?,
    val thematicAnnouncesViewState: ThematicAnnounceList,
    val profileFavoriteSongId: String?,
    val profileDealBreakerViewData: ProfileDealBreakerViewData,
    val profileRefListViewData: ProfileRefListViewData,
    val searchRefListViewData: ProfileRefListViewData
)

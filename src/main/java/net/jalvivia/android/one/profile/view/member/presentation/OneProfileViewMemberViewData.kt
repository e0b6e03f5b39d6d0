/*
 * Holds the fully formatted state of another member's profile screen, built in one pass by
 * ProfileMemberPresenter.toViewData from a member and an optional offer. Simple fields are copied
 * straight from the member, while most sections are view states produced by injected formatters.
 * The disabled title and placeholder are always filled, whatever the member's status.
 * disabledDescription is null for any status and reason pair that has no matching text. The
 * drawable fields hold resource ids, not images.
 */
package net.jalvivia.android.one.profile.view.member.presentation

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnouncesViewState
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData
import net.jalvivia.android.common.similarities.format.SimilaritiesViewState
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.profile.full.card.presentation.ProfilePictureViewData

/**
 * Parcelize generates the Parcelable code, so every property type, including each formatter's view
 * state, has to be one that Parcelize can write. This lets the whole screen state be put into a
 * Bundle.
 */
@Parcelize
data class OneProfileViewMemberViewData(
    val aboId: String,
    val nickname: String,
    val isOnlineVisible: Boolean,
    @DrawableRes val placeholder: Int,
    val lastConnection: ProfileLastConnectionViewState,
    val profileRefListViewState: ProfileRefListViewState,
    val thematicAnnouncesViewState: ThematicAnnouncesViewState,
    val disabledTitle: String,
    val disabledDescription: String?,
    @DrawableRes val disabledPlaceHolder: Int,
    val spotifyTrackId: String?,
    val profileMeMainPicture: ProfilePictureViewData?,
    @DrawableRes val profileMePlaceholder: Int,
    val shouldShowNudgeToInit: Boolean,
    val similaritiesViewState: SimilaritiesViewState,
    val paymentProductName: String?,
    val headerViewState: ProfileHeaderViewState,
    val dealBreakersViewState: DealBreakersViewState,
    val descriptionViewState: ProfileFullDescriptionViewState,
    val picturesViewState: ProfilePicturesViewState,
    val flowCareViewData: FlowCareViewData,
    val callBadgesViewState: ProfileCallBadgesViewState,
    val vaccineStatusViewData: VaccineStatusViewData
) : Parcelable

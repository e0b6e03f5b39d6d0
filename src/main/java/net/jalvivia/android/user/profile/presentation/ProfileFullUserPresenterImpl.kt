/*
 * Turns a loaded ProfileFullUser into a ProfileFullUserViewModel and sends the outcome through the
 * viewState callback, as either Profile or ErrorState. The loader calls onProfileLoaded on success
 * or onError on failure, and each of these emits one state. Most view-model fields come from one
 * injected formatter each. The placeholder and the Spotify track id are computed here.
 */
package net.jalvivia.android.user.profile.presentation

import net.jalvivia.android.common.profile.call.badges.format.BadgesMapper
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatter
import net.jalvivia.android.common.profile.full.description.format.DescriptionFormatter
import net.jalvivia.android.common.profile.full.format.ProfileFullFormat
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatter
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatter
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormat
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusFormatter
import net.jalvivia.android.profile.ProfileIds
import net.jalvivia.android.profile.core.ProfileSong
import net.jalvivia.android.user.profile.core.ProfileFullUser
import net.jalvivia.android.user.profile.core.ProfileFullUserPresenter
import timber.log.Timber

class ProfileFullUserPresenterImpl(
    private val viewState: (ProfileFullUserViewState) -> Unit,
    private val profileHeaderFormatter: ProfileHeaderFormatter,
    private val dealBreakersFormatter: DealBreakerFormatter,
    private val descriptionFormatter: DescriptionFormatter,
    private val picturesFormatter: ProfileFullFormat,
    private val thematicAnnounceFormatter: ThematicAnnounceFormat,
    private val profileRefListFormatter: ProfileRefListFormatter,
    private val callBadgesFormatter: BadgesMapper,
    private val vaccineStatusFormatter: VaccineStatusFormatter
) : ProfileFullUserPresenter {

    /**
     * Logs the throwable under the tag "FullMemberPresenter", then emits ErrorState, which carries
     * no detail of the error to the view.
     */
    override fun onError(throwable: Throwable) {
        Timber.tag("FullMemberPresenter").e(throwable)
        viewState(ProfileFullUserViewState.ErrorState)
    }

    /**
     * Formatting runs synchronously before the callback, so if any formatter throws, no state is
     * emitted from here.
     */
    override fun onProfileLoaded(profile: ProfileFullUser) {
        viewState(ProfileFullUserViewState.Profile(toViewModel(profile)))
    }

    /**
     * Male profiles get ProfileIds.placeholderMale, all others ProfileIds.placeholderFemale.
     */
    private fun getGenderPlaceholder(isMale: Boolean) =
        if (isMale) ProfileIds.placeholderMale else ProfileIds.placeholderFemale

    /**
     * Comparison is exact and case-sensitive: a song of type "Spotify", a song of any other type,
     * and a null song all give null.
     */
    private fun getSpotifyTrackId(song: ProfileSong?) =
        if (song != null && song.type == "spotify") song.id else null

    /**
     * Arguments are positional and must follow ProfileFullUserViewModel's constructor order, so
     * profile.id becomes aboId. The header is always formatted with true as its second argument.
     */
    private fun toViewModel(profile: ProfileFullUser) =
        ProfileFullUserViewModel(
            profile.id,
            profile.nickname,
            getGenderPlaceholder(profile.isMale),
            profileRefListFormatter.format(profile.profileRefList),
            thematicAnnounceFormatter.formatAnnounces(profile.thematicAnnouncesEntity),
            getSpotifyTrackId(profile.song),
            profileHeaderFormatter.format(profile.profileFullHeaderViewEntity, true),
            dealBreakersFormatter.format(profile.dealBreakersEntity),
            descriptionFormatter.format(profile.descriptionEntity),
            picturesFormatter.format(profile.picturesEntity),
            callBadgesFormatter.map(profile.callBadgesEntity),
            vaccineStatusFormatter.format(profile.vaccineStatusEntity)
        )

}

/*
 * Turns a core full-profile member into a parcelable view model and pushes it to the screen as a
 * state through the `view` callback. The core layer calls one of three entry points. A failure
 * becomes the Unavailable state, a member presented with eligibility becomes Member, and a member
 * presented without products becomes MemberDisabled. Both member paths go through toViewModel,
 * which asks each injected formatter for its section and adds status texts, icons and the payment
 * product name computed here. The presenter keeps no state between calls, so calls may come in any
 * order, and each one emits exactly one new state.
 */
package net.jalvivia.android.members.profile.full.presentation

import android.content.res.Resources
import androidx.annotation.DrawableRes
import net.jalvivia.android.common.eligibility.core.Products
import net.jalvivia.android.common.member.location.MemberDistanceCalculator
import net.jalvivia.android.common.profile.call.badges.format.BadgesMapper
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatter
import net.jalvivia.android.common.profile.full.description.format.DescriptionFormatter
import net.jalvivia.android.common.profile.full.format.ProfileFullFormat
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderFormatter
import net.jalvivia.android.common.profile.last.connection.format.LastConnectionDateFormatter
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListFormatter
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceFormat
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusFormatter
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatter
import net.jalvivia.android.members.profile.R
import net.jalvivia.android.members.profile.full.core.DeactivationReason
import net.jalvivia.android.members.profile.full.core.ProfileFullMember
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberPresenter
import net.jalvivia.android.members.profile.full.core.ProfileStatus
import net.jalvivia.android.profile.core.ProfilePicture
import net.jalvivia.android.profile.core.ProfileSong
import net.jalvivia.android.profile.presentation.MainPicture
import timber.log.Timber

/**
 * Holds only the view callback, the resources used to resolve status strings and one collaborator
 * per profile section, and none of them is reassigned here.
 */
class FullMemberPresenter(
    private val view: (ProfileFullMemberState) -> Unit,
    private val resources: Resources,
    private val lastConnectionFormatter: LastConnectionDateFormatter,
    private val profileHeaderFormatter: ProfileHeaderFormatter,
    private val dealBreakersFormatter: DealBreakerFormatter,
    private val descriptionFormatter: DescriptionFormatter,
    private val similaritiesFormatter: SimilaritiesFormatter,
    private val picturesFormatter: ProfileFullFormat,
    private val thematicAnnounceFormatter: ThematicAnnounceFormat,
    private val profileRefListFormatter: ProfileRefListFormatter,
    private val callBadgesFormatter: BadgesMapper,
    private val vaccineStatusFormatter: VaccineStatusFormatter,
    private val memberDistanceFormatter: MemberDistanceCalculator
) : ProfileFullMemberPresenter {

    /**
     * Logs the throwable under a fixed tag, then shows the Unavailable state, which carries no
     * member data.
     */
    override fun showError(throwable: Throwable) {
        Timber.tag("FullMemberPresenter").e(throwable)
        view(ProfileFullMemberState.Unavailable)
    }

    /**
     * Products may be null, and then paymentProductName in the resulting view model is null too.
     */
    override fun presentMemberWithEligibility(member: ProfileFullMember, products: Products?) {
        view(ProfileFullMemberState.Member(toViewModel(member, products)))
    }

    /**
     * Relies on the default null products, so this path never yields a payment product name.
     */
    override fun presentMember(member: ProfileFullMember) {
        view(ProfileFullMemberState.MemberDisabled(toViewModel(member)))
    }

    /**
     * Return null when no status text applies to the presented member
     */
    private fun getStatusText(status: ProfileStatus?, reason: DeactivationReason?, nickname: String, isMale: Boolean): String? {
        // Branches are tried in order, so suspension wins over any deactivation reason: a
        // SUSPENDED member whose reason is FRAUD_USER gets the gendered suspended text with the
        // nickname, not the fraud text. The fraud text is chosen by reason alone, whatever the
        // status, and takes no nickname.
        return when {
            status == ProfileStatus.SUSPENDED -> resources.getString(if (isMale) R.string.profile_full_suspended_male else R.string.profile_full_suspended_female, nickname)
            reason == DeactivationReason.FRAUD_USER -> resources.getString(R.string.profile_full_fraud_text)
            reason == DeactivationReason.CLOSED_BY_USER -> resources.getString(if (isMale) R.string.profile_full_closed_male else R.string.profile_full_closed_female, nickname)
            else -> null
        }

    }

    @DrawableRes
    private fun getStatusColor(status: ProfileStatus?, reason: DeactivationReason?): Int {
        // Only the pair DISABLED plus FRAUD_USER selects the fraud drawable, and every other
        // combination, including a null status or reason, gets the default one.
        return if (status == ProfileStatus.DISABLED && reason == DeactivationReason.FRAUD_USER) {
            R.drawable.profile_status_fraud
        } else {
            R.drawable.profile_status_default
        }
    }

    private fun getStatusTitle(status: ProfileStatus?, reason: DeactivationReason?): String {
        // Uses the same DISABLED plus FRAUD_USER test as getStatusColor, so title and background
        // agree. Every other case, even a member who is not suspended, gets the suspended title,
        // so disabledTitle is never null.
        return if (status == ProfileStatus.DISABLED && reason == DeactivationReason.FRAUD_USER) {
            resources.getString(R.string.profile_full_fraud_title)
        } else {
            resources.getString(R.string.profile_full_suspended_title)
        }
    }

    private fun getOnlineIcon(isOnline: Boolean): Int {
        return if (isOnline) R.drawable.profile_online else R.drawable.profile_offline
    }

    private fun toMainPicture(picture: ProfilePicture?): MainPicture? {
        return picture?.let {
            MainPicture(url = picture.url)
        }
    }

    private fun getSpotifyTrackId(song: ProfileSong?): String? {
        // The type comparison is exact and case-sensitive, so a song of any other type, or no song
        // at all, yields null instead of an id.
        return song?.takeIf {
            it.type == "spotify"
        }?.id
    }

    private fun toViewModel(
        member: ProfileFullMember,
        products: Products? = null,
    ): ProfileFullMemberViewModel {
        // The distance between the viewer's location and the member's is computed once, and it is
        // used only by the deal-breaker section.
        val extraDistance = memberDistanceFormatter.calculate(
            member.locationMe,
            member.location
        )
        // Each field comes either from a section formatter or from the helpers above. The header
        // is always formatted as not hidden. The member's id, nickname and gender are also copied
        // into a separate BasicFlowCareViewData that parcels on its own.
        return ProfileFullMemberViewModel(
            aboId = member.id,
            nickname = member.nickname,
            isOnlineVisible = member.isOnline,
            placeholder = getOnlineIcon(member.isMale),
            lastConnection = lastConnectionFormatter.format(member.lastConnectionEntity),
            profileRefListViewState = profileRefListFormatter.format(member.profileRefList),
            thematicAnnouncesViewState = thematicAnnounceFormatter.formatAnnounces(member.thematicAnnouncesEntity),
            disabledTitle = getStatusTitle(member.profileStatus, member.profileDeactivationReason),
            disabledDescription = getStatusText(member.profileStatus, member.profileDeactivationReason, member.nickname, member.isMale),
            disabledPlaceHolder = getStatusColor(member.profileStatus, member.profileDeactivationReason),
            spotifyTrackId = getSpotifyTrackId(member.song),
            profileMeMainPicture = toMainPicture(member.findPrimaryPicture()),
            profileMePlaceholder = getOnlineIcon(member.profileMeIsMale),
            similaritiesViewState = similaritiesFormatter.format(member.similaritiesEntity),
            paymentProductName = getPaymentProductName(products),
            profileFullHeaderViewState = profileHeaderFormatter.format(
                entity = member.profileHeaderEntity,
                isHidden = false
            ),
            dealBreakersViewState = dealBreakersFormatter.format(
                dealBreakersEntity = member.dealBreakersEntity,
                compatibilityEntity = member.compatibilityEntity,
                distance = extraDistance
            ),
            descriptionViewState = descriptionFormatter.format(member.descriptionEntity),
            picturesViewState = picturesFormatter.format(member.picturesEntity),
            callBadgesViewState = callBadgesFormatter.map(member.callBadgesEntity),
            basicFlowCareViewData = BasicFlowCareViewData(
                aboId = member.id,
                nickname = member.nickname,
                isMale = member.isMale
            ),
            vaccineStatusViewData = vaccineStatusFormatter.format(member.vaccineStatusEntity)
        )
    }

    private fun getPaymentProductName(products: Products?) =
        when {
            // Checked in the order pass, premium, passB, so the first match wins. A Products with
            // both pass and premium yields "PASS", and null products or none of the three set
            // yields null.
            products?.pass != null -> "PASS"
            products?.premium != null -> "OPT_PREMIUM"
            products?.passB != null -> "OPT_NEWDEALB"
            else -> null
        }
}

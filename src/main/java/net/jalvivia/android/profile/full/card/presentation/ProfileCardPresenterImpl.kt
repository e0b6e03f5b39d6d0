/*
 * Turns a ProfileCardMember into one ProfileCardViewData and pushes the result to the screen
 * through the view callback, wrapped in a ProfileCardViewState. Each entry point goes through
 * toViewData, which hands each card section to its own injected formatter and fills the
 * disabled-account fields locally from status and deactivation reason. The member distance is
 * computed before the other sections because the deal breakers formatter needs it. The presenter
 * keeps no state between calls, so each call emits a complete, independent state.
 */
package net.jalvivia.android.profile.full.card.presentation

import android.content.res.Resources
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
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.profile.full.card.ProfileCardDrawables
import net.jalvivia.android.profile.full.card.R
import net.jalvivia.android.profile.full.card.core.AccountStatus
import net.jalvivia.android.profile.full.card.core.ProfileCardMember
import net.jalvivia.android.profile.full.card.core.ProfileCardPresenter
import net.jalvivia.android.profile.full.card.core.ProfileDeactivationReason
import net.jalvivia.android.profile.full.card.core.ProfilePicture
import net.jalvivia.android.profile.full.card.core.ProfileSong
import timber.log.Timber

/**
 * Implementation of [ProfileCardPresenter]
 */
class ProfileCardPresenterImpl(
    private val view: (ProfileCardViewState) -> Unit,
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
    private val distanceFormatter: MemberDistanceCalculator
) : ProfileCardPresenter {

    /**
     * Logs the throwable and then emits Empty, so a failure replaces whatever card was shown
     * before rather than leaving it on screen.
     */
    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(ProfileCardViewState.Empty)
    }

    /**
     * This is the only path that forwards products, so paymentProductName can be non-null only in
     * the Member state.
     */
    override fun onEligibleProfile(member: ProfileCardMember, products: Products?) {
        view(ProfileCardViewState.Member(toViewData(member, products)))
    }

    /**
     * Relies on the default null products, so a disabled card always has a null
     * paymentProductName.
     */
    override fun onInactiveProfile(member: ProfileCardMember) {
        view(ProfileCardViewState.MemberDisabled(toViewData(member)))
    }

    /**
     * Only DISABLED with FRAUD_USER gets the fraud title; SUSPENDED, DISABLED with CLOSED_BY_USER,
     * ACTIVE, a null status and any other reason all fall to the suspended title. It is evaluated
     * for every member, active ones included, because the field is non-null.
     */
    private fun getDisabledTitle(status: AccountStatus?, reason: ProfileDeactivationReason?): String {
        return when {
            status == AccountStatus.SUSPENDED -> {
                resources.getString(R.string.profile_full_suspended_title)
            }
            status == AccountStatus.DISABLED && reason == ProfileDeactivationReason.FRAUD_USER -> {
                resources.getString(R.string.profile_full_fraud_title)
            }
            status == AccountStatus.DISABLED && reason == ProfileDeactivationReason.CLOSED_BY_USER -> {
                resources.getString(R.string.profile_full_suspended_title)
            }
            else -> resources.getString(R.string.profile_full_suspended_title)
        }
    }

    /**
     * Returns null whenever no branch matches, for example ACTIVE, a null status, or DISABLED with
     * a null or other reason. The suspended and closed texts pick a male or female string from
     * isMale and insert the nickname as the format argument.
     */
    private fun getDisabledDescription(
        status: AccountStatus?,
        reason: ProfileDeactivationReason?,
        nickname: String?,
        isMale: Boolean
    ): String? {
        return when {
            status == AccountStatus.SUSPENDED -> {
                resources.getString(
                    if (isMale) R.string.profile_full_suspended_male
                    else R.string.profile_full_suspended_female,
                    nickname
                )
            }
            status == AccountStatus.DISABLED && reason == ProfileDeactivationReason.FRAUD_USER -> {
                resources.getString(R.string.profile_full_fraud_text)
            }
            status == AccountStatus.DISABLED && reason == ProfileDeactivationReason.CLOSED_BY_USER -> {
                resources.getString(
                    if (isMale) R.string.profile_full_closed_male
                    else R.string.profile_full_closed_female,
                    nickname
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Only DISABLED with FRAUD_USER gets placeholderDrawableId; every other combination, including
     * ACTIVE and null values, gets avatarDrawableId.
     */
    private fun getDisabledPlaceholder(status: AccountStatus?, reason: ProfileDeactivationReason?): Int {
        return when {
            status == AccountStatus.SUSPENDED -> {
                ProfileCardDrawables.avatarDrawableId
            }
            status == AccountStatus.DISABLED && reason == ProfileDeactivationReason.FRAUD_USER -> {
                ProfileCardDrawables.placeholderDrawableId
            }
            status == AccountStatus.DISABLED && reason == ProfileDeactivationReason.CLOSED_BY_USER -> {
                ProfileCardDrawables.avatarDrawableId
            }
            else -> ProfileCardDrawables.avatarDrawableId
        }
    }

    /**
     * Male maps to placeholderMale and female to placeholderFemale.
     */
    private fun getPlaceholder(isMale: Boolean): Int =
        if (isMale) ProfileCardDrawables.placeholderMale else ProfileCardDrawables.placeholderFemale

    /**
     * A null picture gives null; only the url is carried over, and isMain is dropped.
     */
    private fun toPictureViewData(picture: ProfilePicture?) =
        picture?.let { ProfilePictureViewData(it.url) }

    /**
     * Yields the song id only when the type equals "spotify" exactly, which is a case-sensitive
     * match. A null song, a null type or another type gives null, and the id itself may still be
     * null.
     */
    private fun getSpotifyTrackId(song: ProfileSong?) =
        song?.type?.takeIf { it == "spotify" }?.let { song.id }

    /**
     * The arguments are positional, so their order must follow the ProfileCardViewData constructor
     * exactly. getPlaceholder is called twice: once for the viewed member's gender and once for
     * the viewer's own gender, stored as profileMePlaceholder.
     */
    private fun toViewData(member: ProfileCardMember, products: Products? = null): ProfileCardViewData {
        val memberDistance = distanceFormatter.calculate(member.location, member.locationMe)
        return ProfileCardViewData(
            member.id,
            member.nickname,
            member.isOnline,
            getPlaceholder(member.isMale),
            lastConnectionFormatter.format(member.lastConnectionEntity),
            profileRefListFormatter.format(member.profileRefList),
            thematicAnnounceFormatter.formatAnnounces(member.thematicAnnouncesEntity),
            getDisabledTitle(member.profileStatus, member.profileDeactivationReason),
            getDisabledDescription(
                member.profileStatus,
                member.profileDeactivationReason,
                member.nickname,
                member.isMale
            ),
            getDisabledPlaceholder(member.profileStatus, member.profileDeactivationReason),
            getSpotifyTrackId(member.song),
            toPictureViewData(member.firstAvailablePicture),
            getPlaceholder(member.profileMeIsMale),
            member.shouldShowNudgeToInit,
            similaritiesFormatter.format(member.similaritiesEntity),
            getPaymentProductName(products),
            profileHeaderFormatter.format(member.profileHeaderEntity, false),
            dealBreakersFormatter.format(
                member.dealBreakersEntity,
                member.compatibilityEntity,
                memberDistance
            ),
            descriptionFormatter.format(member.descriptionEntity),
            picturesFormatter.format(member.picturesEntity),
            FlowCareViewData(
                member.id,
                member.nickname,
                member.isMale,
                member.isBlockedByOther
            ),
            callBadgesFormatter.map(member.callBadgesEntity),
            vaccineStatusFormatter.format(member.vaccineStatusEntity)
        )
    }

    /**
     * Map products in order to get the payment product name
     */
    private fun getPaymentProductName(products: Products?): String? =
        when {
            // The checks run in order, so the first match wins: with both pass and premium present
            // the result is "PASS", and passB only counts when the other two are null. Null
            // products give null.
            products?.pass != null -> "PASS"
            products?.premium != null -> "OPT_PREMIUM"
            products?.passB != null -> "OPT_NEWDEALB"
            else -> null
        }
}

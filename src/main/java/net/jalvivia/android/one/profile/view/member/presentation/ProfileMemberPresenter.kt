/*
 * Turns a loaded OneProfileViewMember into screen states and pushes them through the view
 * callback. showMember emits a Placeholder state with no offer. showMemberWithOffer emits a Loaded
 * state with the offer's product slug and an optional tooltip. onError logs the failure and emits
 * Error. Both success paths go through toViewData, which combines the helper mappings below with
 * the injected formatters; the presenter keeps no state between calls.
 */
package net.jalvivia.android.one.profile.view.member.presentation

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
import net.jalvivia.android.one.profile.view.member.MemberDimensIds
import net.jalvivia.android.one.profile.view.member.MemberDrawableIds
import net.jalvivia.android.one.profile.view.member.MemberStringIds
import net.jalvivia.android.one.profile.view.member.core.DisabledReason
import net.jalvivia.android.one.profile.view.member.core.MemberPresenter
import net.jalvivia.android.one.profile.view.member.core.MemberStatus
import net.jalvivia.android.one.profile.view.member.core.OneProfileViewMember
import net.jalvivia.android.one.profile.view.member.core.ProfilePicture
import net.jalvivia.android.one.profile.view.member.core.ProfileSong
import net.jalvivia.android.one.profile.view.previous.profile.view.tooltip.presentation.PreviousProfileTooltipViewData
import net.jalvivia.android.profile.full.card.presentation.ProfilePictureViewData
import timber.log.Timber

/**
 * view is a plain callback, so each state goes straight to whoever supplied it; resources resolves
 * the string ids used by the disabled-profile helpers.
 */
class ProfileMemberPresenter(
    private val view: (MemberViewState) -> Unit,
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
) : MemberPresenter {

    /**
     * The throwable is only logged; Error carries no detail, so the view cannot tell one failure
     * from another.
     */
    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(MemberViewState.Error)
    }

    /**
     * toViewData runs here without an offer, so this state's paymentProductName is always null.
     */
    override fun showMember(member: OneProfileViewMember) {
        view(MemberViewState.Placeholder(toViewData(member)))
    }

    /**
     * A null offer gives a null paymentProductName, and the tooltip is null unless the member is
     * potentially mutual.
     */
    override fun showMemberWithOffer(member: OneProfileViewMember, offer: Products?) {
        view(
            MemberViewState.Loaded(
                viewData = toViewData(member, offer),
                previousProfileTooltip = toTooltip(member)
            )
        )
    }

    /**
     * Branches are checked from top to bottom: SUSPENDED wins whatever the reason, and DISABLED
     * needs a known reason. ACTIVE, a null status, or DISABLED with a null reason all give null.
     * Example: DISABLED with CLOSED_BY_USER and male true formats closedDescriptionMale with the
     * nickname, while FRAUD_USER uses a text that takes no nickname.
     */
    fun getDisabledText(status: MemberStatus?, reason: DisabledReason?, nickname: String?, male: Boolean) = when {
        status == MemberStatus.SUSPENDED -> resources.getString(if (male) MemberStringIds.suspendedDescriptionMale else MemberStringIds.suspendedDescriptionFemale, nickname)
        status == MemberStatus.DISABLED && reason == DisabledReason.FRAUD_USER -> resources.getString(MemberStringIds.scamDescription)
        status == MemberStatus.DISABLED && reason == DisabledReason.CLOSED_BY_USER -> resources.getString(if (male) MemberStringIds.closedDescriptionMale else MemberStringIds.closedDescriptionFemale, nickname)
        else -> null
    }

    /**
     * Only DISABLED with FRAUD_USER gets scamPlaceholder; every other combination, including an
     * active or null status, ends at disabledPlaceholder.
     */
    fun getDisabledPlaceholder(status: MemberStatus?, reason: DisabledReason?) = when {
        status == MemberStatus.SUSPENDED -> MemberDrawableIds.disabledPlaceholder
        status == MemberStatus.DISABLED && reason == DisabledReason.FRAUD_USER -> MemberDrawableIds.scamPlaceholder
        status == MemberStatus.DISABLED && reason == DisabledReason.CLOSED_BY_USER -> MemberDrawableIds.disabledPlaceholder
        else -> MemberDrawableIds.disabledPlaceholder
    }

    /**
     * This always returns a string, which the non-null disabledTitle needs. It gives scamTitle for
     * DISABLED with FRAUD_USER and suspendedTitle for everything else.
     */
    fun getDisabledTitle(status: MemberStatus?, reason: DisabledReason?) = when {
        status == MemberStatus.SUSPENDED -> resources.getString(MemberStringIds.suspendedTitle)
        status == MemberStatus.DISABLED && reason == DisabledReason.FRAUD_USER -> resources.getString(MemberStringIds.scamTitle)
        status == MemberStatus.DISABLED && reason == DisabledReason.CLOSED_BY_USER -> resources.getString(MemberStringIds.suspendedTitle)
        else -> resources.getString(MemberStringIds.suspendedTitle)
    }

    /**
     * toViewData calls this twice, once with the viewed member's gender and once with the current
     * user's via profileMeIsMale.
     */
    fun getPlaceholder(male: Boolean) =
        if (male) MemberDrawableIds.placeholderMale else MemberDrawableIds.placeholderFemale

    /**
     * isMain is dropped, and a null picture maps to null.
     */
    fun toPicture(profilePicture: ProfilePicture?): ProfilePictureViewData? =
        if (profilePicture == null) null else ProfilePictureViewData(profilePicture.url)

    /**
     * The id is returned only when type equals "spotify" exactly, case included; a null song, any
     * other type or a null id all give null.
     */
    fun getSpotifyTrackId(profileSong: ProfileSong?) = profileSong
        ?.takeIf { it.type == "spotify" }?.id

    /**
     * offer defaults to null so that showMember can reuse this for the placeholder state; every
     * call runs all formatters again.
     */
    fun toViewData(member: OneProfileViewMember, offer: Products? = null): OneProfileViewMemberViewData {
        // This distance between the member's location and the current user's location feeds only
        // the deal-breakers formatter below.
        val distance = distanceFormatter.calculate(member.location, member.locationMe)
        // The member id feeds both aboId and the flow care data. The header is always formatted with
        // false as its second argument.
        return OneProfileViewMemberViewData(
            aboId = member.id,
            nickname = member.nickname,
            isOnlineVisible = member.isOnline,
            placeholder = getPlaceholder(member.isMale),
            lastConnection = lastConnectionFormatter.format(member.lastConnectionEntity),
            profileRefListViewState = profileRefListFormatter.format(member.profileRefList),
            thematicAnnouncesViewState = thematicAnnounceFormatter.formatAnnounces(member.thematicAnnouncesEntity),
            disabledTitle = getDisabledTitle(member.profileStatus, member.profileDeactivationReason),
            disabledDescription = getDisabledText(member.profileStatus, member.profileDeactivationReason, member.nickname, member.isMale),
            disabledPlaceHolder = getDisabledPlaceholder(member.profileStatus, member.profileDeactivationReason),
            spotifyTrackId = getSpotifyTrackId(member.song),
            profileMeMainPicture = toPicture(member.mainPicture),
            profileMePlaceholder = getPlaceholder(member.profileMeIsMale),
            shouldShowNudgeToInit = member.shouldShowNudgeToInit,
            similaritiesViewState = similaritiesFormatter.format(member.similaritiesEntity),
            paymentProductName = getPaymentProductName(offer),
            headerViewState = profileHeaderFormatter.format(member.profileHeaderEntity, false),
            dealBreakersViewState = dealBreakersFormatter.format(
                member.dealBreakersEntity,
                member.compatibilityEntity,
                distance
            ),
            descriptionViewState = descriptionFormatter.format(member.descriptionEntity),
            picturesViewState = picturesFormatter.format(member.picturesEntity),
            flowCareViewData = FlowCareViewData(
                aboId = member.id,
                nickname = member.nickname,
                isMemberMale = member.isMale,
                isMemberAlreadyBlocked = member.isBlockedByOther
            ),
            callBadgesViewState = callBadgesFormatter.map(member.callBadgesEntity),
            vaccineStatusViewData = vaccineStatusFormatter.format(member.vaccineStatusEntity)
        )
    }

    /**
     * Only a potentially mutual member gets a tooltip, and its text follows the member's gender.
     */
    fun toTooltip(member: OneProfileViewMember) =
        if (member.potentiallyMutual) {
            PreviousProfileTooltipViewData(
                tooltipTextResId = if (member.isMale) MemberStringIds.tooltipMale else MemberStringIds.tooltipFemale,
                tooltipBackgroundColorResId = MemberDimensIds.tooltipShift
            )
        } else {
            null
        }

    // Slug of the first product the offer contains, checked in this order
    fun getPaymentProductName(offer: Products?) = when {
        // Example: an offer with both pass and zen set gives "PASS", because pass is checked
        // first; a null offer, or one with none of the three, gives null.
        offer?.pass != null -> PRODUCT_SLUG_PASS
        offer?.zen != null -> PRODUCT_SLUG_ZEN
        offer?.specialOffer != null -> PRODUCT_SLUG_SPECIAL_OFFER
        else -> null
    }

    /**
     * These slugs are what getPaymentProductName returns, and they end up as paymentProductName in
     * the view data.
     */
    companion object {
        private const val PRODUCT_SLUG_PASS = "PASS"
        private const val PRODUCT_SLUG_ZEN = "OPT_PREMIUM"
        private const val PRODUCT_SLUG_SPECIAL_OFFER = "OPT_NEWDEALB"
    }
}

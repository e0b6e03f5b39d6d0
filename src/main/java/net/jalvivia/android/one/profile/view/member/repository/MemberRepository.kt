/*
 * Reads four things in order: the viewer's own member, the account, the reference lists of the
 * account's country, and then the viewed member. It feeds them to the parsers that build
 * OneProfileViewMember. The viewer's data matters as much as the viewed member's. The reflists
 * follow the account's country and gender, and the viewer's member supplies its pictures and
 * location and the other side of the similarity and compatibility checks. Any failed step stops
 * the load, and nothing is kept between calls.
 */
package net.jalvivia.android.one.profile.view.member.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.member.location.GeoLocationMapper
import net.jalvivia.android.common.profile.call.badges.parse.BadgesParser
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityParser
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersParser
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionMapper
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderParser
import net.jalvivia.android.common.profile.full.parse.FullProfilePicturesParser
import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionParser
import net.jalvivia.android.common.profile.reflist.parse.ReflistParser
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceSource
import net.jalvivia.android.common.profile.vaccine.status.parser.VaccineStatusParser
import net.jalvivia.android.common.reflist.mapReferentialLists
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.one.profile.view.member.core.DisabledReason
import net.jalvivia.android.one.profile.view.member.core.MemberStatus
import net.jalvivia.android.one.profile.view.member.core.OneProfileViewMember
import net.jalvivia.android.one.profile.view.member.core.OneProfileViewMemberException
import net.jalvivia.android.one.profile.view.member.core.ProfilePicture
import net.jalvivia.android.one.profile.view.member.core.ProfileSong

/**
 * One member of the swipe stack: the viewer's own member, the reference lists of the account's
 * country and the viewed member, parsed into the card's entities. Every failure is a
 * OneProfileViewMemberException.
 */
class MemberRepository(
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val accountGateway: AccountGateway,
    private val profileHeaderParser: ProfileHeaderParser,
    private val profileFullDescriptionParser: ProfileFullDescriptionMapper,
    private val dealBreakersParser: DealBreakersParser,
    private val similaritiesParser: SimilaritiesParser,
    private val picturesMapper: FullProfilePicturesParser,
    private val connectionParser: ProfileLastConnectionParser,
    private val announceSource: ThematicAnnounceSource,
    private val reflistParser: ReflistParser,
    private val badgesParser: BadgesParser,
    private val compatibilityMapper: CompatibilityParser,
    private val vaccineStatusParser: VaccineStatusParser,
    private val geoLocationMapper: GeoLocationMapper
) {

    /**
     * The services return their responses directly, so this runs the four reads one after another
     * on the caller's thread.
     */
    fun getMember(aboId: String): OneProfileViewMember {
        try {
            // The viewer's own member comes first. A missing body or member throws
            // IllegalArgumentException with "no member detail", which the RuntimeException catch
            // wraps as a parsing error.
            val me = requireNotNull(membersService.getMembers().body?.member) { "no member detail" }
            val account = requireNotNull(accountGateway.getAccount()) { "no account" }
            // The reference lists are fetched for the account's country code. An account without a
            // country fails with "no country".
            val reflists = referentialListsService.getReflists(requireNotNull(account.country) { "no country" }.code)
            // Only the body is checked here, not success, so a reply with no body fails with its
            // code, for example "reflists 500".
            val referentialLists = mapReferentialLists(requireNotNull(reflists.body) { "reflists ${reflists.code}" }.referentialLists)
            val response = membersService.getMember(aboId)
            // The member is read only from a successful reply. A 404 fails as "member 404" even
            // when a body is present.
            val member: Member = requireNotNull(response.takeIf { it.isSuccessful }?.body?.member) { "member ${response.code}" }
            // Several fields are set here rather than in the parsers. A null or blank nickname
            // such as "  " fails with "no nickname". Only the viewer's pictures with a square
            // large link are kept. isBlockedByOther is true when any interaction is received with
            // type blacklist. A null nudge flag counts as false, and each location is null when
            // its geo is missing. The reflists use the viewer's account gender, while the
            // similarity and compatibility checks compare the viewed member with the viewer.
            return OneProfileViewMember(
                id = member.aboId,
                nickname = requireNotNull(member.nickname?.takeIf { it.isNotBlank() }) { "no nickname" },
                isOnline = member.isOnline,
                lastConnectionEntity = connectionParser.toEntity(member),
                isMale = member.gender == Gender.MALE.value,
                potentiallyMutual = member.isMutual,
                profileRefList = reflistParser.parse(member, account.isMale, referentialLists),
                thematicAnnouncesEntity = announceSource.parse(member),
                profileStatus = when (member.memberStatus) {
                    // Statuses other than these three leave profileStatus null.
                    MemberStatus2.ACTIVE -> MemberStatus.ACTIVE
                    MemberStatus2.DISABLED -> MemberStatus.DISABLED
                    MemberStatus2.SUSPENDED -> MemberStatus.SUSPENDED
                    else -> null
                },
                profileDeactivationReason = when (member.deactivationReason) {
                    // Other deactivation reasons, or none, give a null reason.
                    DeactivationReason.CLOSED_BY_USER -> DisabledReason.CLOSED_BY_USER
                    DeactivationReason.FRAUD_USER -> DisabledReason.FRAUD_USER
                    else -> null
                },
                song = member.songs?.item?.let { ProfileSong(it.id, it.songType) },
                profileMePictures = me.pictures.orEmpty().mapNotNull { picture ->
                    picture.squareLargeLink?.href?.let { ProfilePicture(it, picture.isMain) }
                },
                profileMeIsMale = me.gender == Gender.MALE.value,
                similaritiesEntity = similaritiesParser.parse(member, me, referentialLists),
                isBlockedByOther = member.interactions.orEmpty().any { it.direction == "received" && it.type == "blacklist" },
                shouldShowNudgeToInit = member.shouldDisplayNudgeToInitLayer == true,
                profileHeaderEntity = profileHeaderParser.parse(member),
                dealBreakersEntity = dealBreakersParser.parse(member, referentialLists, false),
                descriptionEntity = profileFullDescriptionParser.toEntity(member),
                picturesEntity = picturesMapper.parse(member),
                callBadgesEntity = badgesParser.parse(member),
                compatibilityEntity = compatibilityMapper.parse(member, me),
                vaccineStatusEntity = vaccineStatusParser.parse(member),
                location = member.geo?.let { geoLocationMapper.toLocation(geo = it) },
                locationMe = me.geo?.let { geoLocationMapper.toLocation(geo = it) }
            )
        } catch (e: XlException) {
            // XlException is caught first, so it is reported as a network error even if it is also
            // a RuntimeException. The cause is kept.
            throw OneProfileViewMemberException("Network error", e)
        } catch (e: RuntimeException) {
            // Covers the requireNotNull failures above and any runtime error from the parsers.
            // Exceptions that are neither kind propagate unchanged.
            throw OneProfileViewMemberException("Parsing error", e)
        }
    }
}

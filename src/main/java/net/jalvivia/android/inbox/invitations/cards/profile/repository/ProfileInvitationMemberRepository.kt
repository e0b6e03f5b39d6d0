/*
 * Builds a ProfileInvitationMember for an invited member by combining three sources: the signed-in
 * member's own profile, the referential lists for the account's country, and the invited member's
 * profile fetched by aboId. loadInvitation runs these steps strictly in order: loadMember, then
 * the account lookup, then the reflists, then the invited member's details. The details are handed
 * to the injected parsers together with the reflists and the current member. Network errors,
 * unsuccessful responses, missing bodies and parsing failures are rethrown as
 * ProfileInvitationMemberException.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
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
import net.jalvivia.android.common.reflist.mapReferentialLists
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.inbox.invitations.cards.profile.core.MemberRepository
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationMember
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationMemberException
import net.jalvivia.android.inbox.messages.core.Gender as MemberGender

class ProfileInvitationMemberRepository(
    private val referentialListsService: ReferentialListService,
    private val accountGateway: AccountGateway,
    private val membersService: MembersService,
    private val profileHeaderParser: ProfileHeaderParser,
    private val dealBreakersParser: DealBreakersParser,
    private val similaritiesParser: SimilaritiesParser,
    private val profilePicturesParser: FullProfilePicturesParser,
    private val lastConnectionDateParser: ProfileLastConnectionParser,
    private val descriptionParser: ProfileFullDescriptionMapper,
    private val thematicAnnounceParser: ThematicAnnounceSource,
    private val profileRefListParser: ReflistParser,
    private val callBadgesParser: BadgesParser,
    private val compatibilityParser: CompatibilityParser,
    private val locationParser: GeoLocationMapper
) : MemberRepository {

    /**
     * The current member is fetched first, so if that fails no reflist or profile request is made.
     */
    override fun loadInvitation(aboId: String): ProfileInvitationMember {

        val currentMember: Member = loadMember()
        val account = accountGateway.getAccount()
        // With no account the member counts as male; this flag is used only by the reflist parser
        // below.
        val isMale: Boolean = account?.isMale ?: true

        // If the account or its country is null, the let chain yields null and the elvis below
        // throws a message-less ProfileInvitationMemberException. Only an XlException becomes a
        // network error here.
        val referentialListsResponse = try {
            account?.country
                ?.let { referentialListsService.getReflists(it.code) }
        } catch (ex: XlException) {
            throw ProfileInvitationMemberException(
                "Network error",
                ex
            )
        }
            ?: throw ProfileInvitationMemberException()

        if (!referentialListsResponse.isSuccessful) {
            throw ProfileInvitationMemberException(
                "Request not successful (${referentialListsResponse.code})",
                referentialListsResponse.throwable
            )
        }

        val referentialLists = try {
            // The lambda throws instead of returning a message, so a null body raises
            // ProfileInvitationMemberException, which the catch below wraps again as a parsing
            // error.
            val reflistsBody = requireNotNull(referentialListsResponse.body) {
                throw ProfileInvitationMemberException(
                    "Body is null",
                    referentialListsResponse.throwable
                )
            }

            mapReferentialLists(reflistsBody.referentialLists)
        } catch (e: Throwable) {
            throw ProfileInvitationMemberException("Parsing error", e)
        }

        // Requests the invited member by aboId with the single include value supplied by
        // MembersService.
        val memberResponse = try {
            membersService.getMember(
                aboId,
                listOf(MembersService.include())
            )
        } catch (e: XlException) {
            throw ProfileInvitationMemberException("Network error", e)
        }

        if (!memberResponse.isSuccessful) {
            throw ProfileInvitationMemberException(
                "Request not successful (${memberResponse.code})",
                memberResponse.throwable
            )
        }

        try {
            // Same pattern as above: a null body ends up as a parsing error that wraps the
            // body-null exception.
            val response = requireNotNull(memberResponse.body) {
                throw ProfileInvitationMemberException(
                    "Body is null",
                    memberResponse.throwable
                )
            }
            val resultMember = response.member

            // Arguments are positional, so their order must match the ProfileInvitationMember
            // constructor. A gender code other than the male or female values makes parseGender
            // return null, and requireNotNull then fails as a parsing error. The Spotify id is set
            // only when the song item's songType is "spotify", and each location is null when its
            // geo is absent.
            return ProfileInvitationMember(
                resultMember.aboId,
                requireNotNull(parseGender(response.member.gender)),
                profileHeaderParser.parse(response.member),
                dealBreakersParser.parse(response.member, referentialLists, isBlurred = false),
                similaritiesParser.parse(response.member, currentMember, referentialLists),
                profilePicturesParser.parse(response.member),
                lastConnectionDateParser.toEntity(response.member),
                descriptionParser.toEntity(response.member),
                thematicAnnounceParser.parse(response.member),
                profileRefListParser.parse(response.member, isMale, referentialLists),
                response.member.songs?.item?.takeIf { it.songType == "spotify" }?.id,
                callBadgesParser.parse(response.member),
                compatibilityParser.parse(response.member, currentMember),
                response.member.geo?.let(locationParser::toLocation),
                currentMember.geo?.let(locationParser::toLocation)
            )
        } catch (e: Throwable) {
            throw ProfileInvitationMemberException("Parsing error", e)
        }
    }

    /**
     * Loads the signed-in member's own profile and checks only that a body with a member is
     * present, not isSuccessful. A missing member throws with the response's throwable as cause,
     * and an XlException is wrapped with no message.
     */
    @Throws(ProfileInvitationMemberException::class)
    fun loadMember(): Member {
        return try {
            val response = membersService.getMembers()
            response.body?.member ?: throw ProfileInvitationMemberException(
                "no member detail",
                response.throwable
            )
        } catch (exception: XlException) {
            throw ProfileInvitationMemberException(cause = exception)
        }
    }

    /**
     * Maps the API gender code to the inbox Gender; a null code or any other value gives null.
     */
    fun parseGender(genderCode: String?): MemberGender? = when (genderCode) {
        Gender.MALE.value ->
            MemberGender.MALE

        Gender.FEMALE.value ->
            MemberGender.FEMALE

        else -> null
    }
}

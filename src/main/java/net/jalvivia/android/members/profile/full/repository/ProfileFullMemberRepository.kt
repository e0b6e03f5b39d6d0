/*
 * Builds a ProfileFullMember for a given aboId from three network calls. The signed-in user's own
 * member record is fetched first, then the referential lists for the account's country, then the
 * target member. Any failure stops the build before the later calls are made. Network
 * XlExceptions, unsuccessful responses and parse failures are turned into
 * ProfileFullMemberException. The raw target member, the user's own record and the referential
 * lists then go to the injected parsers, and each parser produces one section of the profile.
 */
package net.jalvivia.android.members.profile.full.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason as DeactivationReasonApi
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.members.Songs
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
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
import net.jalvivia.android.common.member.location.GeoLocationMapper
import net.jalvivia.android.common.reflist.mapReferentialLists
import net.jalvivia.android.common.reflist.model.ReferentialLists
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.members.profile.full.core.DeactivationReason
import net.jalvivia.android.members.profile.full.core.ProfileFullMember
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberException
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberGateway
import net.jalvivia.android.members.profile.full.core.ProfileStatus
import net.jalvivia.android.parser.Parser
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull
import net.jalvivia.android.parser.requireNotBlank
import net.jalvivia.android.profile.core.ProfilePicture
import net.jalvivia.android.profile.core.ProfileSong
import timber.log.Timber

/**
 * Implements ProfileFullMemberGateway and keeps no state of its own beyond the injected services,
 * the account gateway and one parser or mapper per profile section.
 */
class ProfileFullMemberRepository(
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val accountGateway: AccountGateway,
    private val profileHeaderParser: ProfileHeaderParser,
    private val descriptionParser: ProfileFullDescriptionMapper,
    private val dealBreakersParser: DealBreakersParser,
    private val similaritiesParser: SimilaritiesParser,
    private val picturesParser: FullProfilePicturesParser,
    private val lastConnectionParser: ProfileLastConnectionParser,
    private val thematicAnnounceParser: ThematicAnnounceSource,
    private val profileRefListParser: ReflistParser,
    private val callBadgesParser: BadgesParser,
    private val compatibilityParser: CompatibilityParser,
    private val vaccineStatusParser: VaccineStatusParser,
    private val locationParser: GeoLocationMapper
) : ProfileFullMemberGateway {

    override fun fetchProfile(aboId: String): ProfileFullMember {
        // The caller's own record is loaded first because similarities, compatibility, own
        // pictures, own gender and own location are all derived from it.
        val me: Member = fetchMember()

        val reflistsResponse: ApiResponse<JsonReflistsResponse> = try {
            // A missing account or country throws a message-less ProfileFullMemberException. It
            // escapes unwrapped, because the catch below handles only XlException.
            accountGateway.getAccount()?.country?.let { referentialListsService.getReflists(it.code) }
                ?: throw ProfileFullMemberException()
        } catch (e: XlException) {
            throw ProfileFullMemberException("Network error", e)
        }
        // For an HTTP-level failure, the status code goes into the message and the response's
        // throwable, if any, becomes the cause.
        if (!reflistsResponse.isSuccessful) {
            throw ProfileFullMemberException(
                "Request not successful (${reflistsResponse.code})",
                reflistsResponse.throwable
            )
        }
        // Any Throwable in this block, including the null-body exception thrown inside it, is
        // rewrapped as "Parsing error" with the original exception as its cause.
        val profileRefLists: ReferentialLists = try {
            val body: JsonReflistsResponse = reflistsResponse.body
                ?: throw ProfileFullMemberException("Body is null", reflistsResponse.throwable)
            mapReferentialLists(body.referentialLists)
        } catch (t: Throwable) {
            throw ProfileFullMemberException("Parsing error", t)
        }

        val response: ApiResponse<Members> = try {
            // The target member is requested only after the reflists have succeeded, so a reflist
            // failure means no request for aboId is sent.
            membersService.getMember(aboId)
        } catch (e: XlException) {
            throw ProfileFullMemberException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw ProfileFullMemberException("Request not successful (${response.code})", response.throwable)
        }

        // Every failure while assembling the profile becomes a "Parsing error"
        // ProfileFullMemberException. This covers a null body, the parser checks on gender and
        // nickname, and exceptions thrown by any injected parser.
        return try {
            val resultMember: Members = response.body
                ?: throw ProfileFullMemberException("Body is null", response.throwable)
            val rawProfile: Member = resultMember.member

            // The account's own gender flag is read again from the gateway and is passed only to
            // the referential-list parser, while profileIsMale describes the viewed member.
            val accountIsMale = createParser("gender", accountGateway.getAccount()?.isMale).requireNonNull().rawValue
            val profileIsMale = isMale(createParser("gender", rawProfile.gender).requireNonNull())
            val nickname = createParser("nickname", rawProfile.nickname).requireNonNull().requireNotBlank()

            // Own-side fields are read from me and viewed-side fields from rawProfile. location
            // and locationMe stay null when the corresponding geo is absent.
            ProfileFullMember(
                id = rawProfile.aboId,
                nickname = nickname.rawValue,
                isOnline = createParser("is online", rawProfile.isOnline).rawValue,
                lastConnectionEntity = lastConnectionParser.toEntity(rawProfile),
                isMale = createParser("is male", profileIsMale).rawValue,
                potentiallyMutual = rawProfile.isMutual,
                profileRefList = profileRefListParser.parse(rawProfile, accountIsMale, profileRefLists),
                thematicAnnouncesEntity = thematicAnnounceParser.parse(rawProfile),
                profileStatus = parseStatus(createParser("status", rawProfile.memberStatus)),
                profileDeactivationReason = parseDeactivationReason(createParser("deactivation_reason", rawProfile.deactivationReason)),
                song = parseSong(createParser("songs", rawProfile.songs)),
                profileMePictures = ArrayList(parsePictures(createParser("pictures", me.pictures))),
                profileMeIsMale = isSelfMale(createParser("gender", me.gender).requireNonNull()),
                similaritiesEntity = similaritiesParser.parse(rawProfile, me, profileRefLists),
                isBlockedByOther = isBlacklistedByMember(rawProfile.interactions),
                profileHeaderEntity = profileHeaderParser.parse(rawProfile),
                dealBreakersEntity = dealBreakersParser.parse(rawProfile, profileRefLists, false),
                descriptionEntity = descriptionParser.toEntity(rawProfile),
                picturesEntity = picturesParser.parse(rawProfile),
                callBadgesEntity = callBadgesParser.parse(rawProfile),
                compatibilityEntity = compatibilityParser.parse(rawProfile, me),
                vaccineStatusEntity = vaccineStatusParser.parse(rawProfile),
                location = rawProfile.geo?.let { locationParser.toLocation(geo = it) },
                locationMe = me.geo?.let { locationParser.toLocation(geo = it) }
            )
        } catch (t: Throwable) {
            throw ProfileFullMemberException("Parsing error", t)
        }
    }

    /**
     * Compares the viewed member's gender string with Gender.MALE.value, so any other string gives
     * false.
     */
    private fun isMale(parser: Parser<String>): Boolean = parser.rawValue == Gender.MALE.value

    /**
     * Keeps only pictures that have a square large link. A picture without one is logged as a
     * warning and dropped, so the whole profile does not fail. For example, three pictures where
     * one lacks squareLargeLink.href give a two-item list. A null list gives an empty list.
     */
    private fun parsePictures(parser: Parser<List<Picture>?>): List<ProfilePicture> = parser.rawValue?.mapNotNull { picture: Picture ->
        try {
            ProfilePicture(
                url = picture.squareLargeLink?.href ?: throw IllegalArgumentException("no url for picture ${picture.id}"),
                isMain = picture.isMain
            )
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
            null
        }
    } ?: emptyList()

    /**
     * Only CLOSED_BY_USER and FRAUD_USER are carried over. A null reason or any other API value
     * maps to null.
     */
    private fun parseDeactivationReason(parser: Parser<DeactivationReasonApi?>): DeactivationReason? = when (parser.rawValue) {
        DeactivationReasonApi.CLOSED_BY_USER -> DeactivationReason.CLOSED_BY_USER
        DeactivationReasonApi.FRAUD_USER -> DeactivationReason.FRAUD_USER
        else -> null
    }

    /**
     * Returns null when there is no Songs object or it has no item. Otherwise it keeps only the
     * item's id and song type.
     */
    private fun parseSong(parser: Parser<Songs?>): ProfileSong? = parser.rawValue?.item?.let { item -> ProfileSong(item.id, item.songType) }

    /**
     * ACTIVE, DISABLED and SUSPENDED map one-to-one. A null status or any other API value yields
     * null rather than an error.
     */
    private fun parseStatus(parser: Parser<MemberStatus2?>): ProfileStatus? = when (parser.rawValue) {
        MemberStatus2.ACTIVE -> ProfileStatus.ACTIVE
        MemberStatus2.DISABLED -> ProfileStatus.DISABLED
        MemberStatus2.SUSPENDED -> ProfileStatus.SUSPENDED
        else -> null
    }

    /**
     * Success is judged only by whether the body holds a member. A missing body or member throws
     * "no member detail" with the response's throwable as cause, and an XlException is wrapped
     * without a message.
     */
    private fun fetchMember(): Member =
        try {
            val response: ApiResponse<Members> = membersService.getMembers()
            val member: Member? = response.body?.member
            member ?: throw ProfileFullMemberException("no member detail", cause = response.throwable)
        } catch (e: XlException) {
            throw ProfileFullMemberException(cause = e)
        }

    /**
     * Returns true as soon as one interaction has direction "received" and type "blacklist". For
     * example, [sent/blacklist, received/like] gives false. A null or empty list also gives false.
     */
    private fun isBlacklistedByMember(interactions: List<Interaction>?): Boolean {
        val aMemberInteractions: List<Interaction> = interactions.orEmpty()
        for (interaction in aMemberInteractions) {
            if ((interaction.direction == "received") && (interaction.type == "blacklist")) {
                return true
            }
        }
        return false
    }

    /**
     * Applies the same test as isMale to the caller's own gender string from me.
     */
    private fun isSelfMale(parser: Parser<String>): Boolean = parser.rawValue == Gender.MALE.value
}

/*
 * Builds a ProfileCardMember for the profile with a given aboId from three sources: the member
 * returned by getMembers, used as the viewer side; the account from AccountGateway with its
 * referential lists; and the target member, fetched with an explicit field list. getProfile loads
 * the first two before requesting the target, so a failure there stops it before the target
 * request. Each fetch turns XlException, unsuccessful responses and null or unparsable bodies into
 * ProfileCardException. The injected parsers then build each part of the card from the target
 * member, often with the viewer member and referential lists, while small private mappers convert
 * enums, songs, pictures and interactions.
 */
package net.jalvivia.android.profile.full.card.repository

import net.jalvivia.android.account.account.Account
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2 as MemberStatus
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.members.Songs
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.utils.StringArrays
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
import net.jalvivia.android.common.reflist.model.ReferentialLists
import net.jalvivia.android.common.similarities.parse.SimilaritiesParser
import net.jalvivia.android.profile.full.card.core.AccountStatus
import net.jalvivia.android.profile.full.card.core.ProfileCardException
import net.jalvivia.android.profile.full.card.core.ProfileCardMember
import net.jalvivia.android.profile.full.card.core.ProfileCardRepository
import net.jalvivia.android.profile.full.card.core.ProfileDeactivationReason
import net.jalvivia.android.profile.full.card.core.ProfilePicture
import net.jalvivia.android.profile.full.card.core.ProfileSong
import timber.log.Timber

/**
 * Holds no mutable state; every getProfile call makes its own requests, so nothing is cached
 * between profiles.
 */
class ProfileCardRepositoryImpl(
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
    private val locationParser: GeoLocationMapper,
) : ProfileCardRepository {

    /**
     * Failures from the fetches and from parsing reach the caller as ProfileCardException, with
     * the original error attached as throwable where one exists.
     */
    override fun getProfile(aboId: String): ProfileCardMember {
        // The viewer member, the account and its referential lists come first because the reflist
        // request needs the account's referentialListId and the parsers below need all three; a
        // failure here means the target profile is never requested.
        val meMember: Member = fetchMember()
        val account: Account = requireAccount(accountGateway)
        val referentialLists: ReferentialLists = fetchReflist(account)
        // The same six formats are joined for both pictures and album_pictures, so adding one here
        // changes both field selectors.
        val imageFormats = arrayOf(
            Picture.squareLargeFormat.defaultFormat,
            Picture.squareMediumFormat.defaultFormat,
            Picture.squareSmallFormat.defaultFormat,
            Picture.squareXsmallFormat.defaultFormat,
            Picture.fullFormat.defaultFormat,
            Picture.thumbBlurredFormat.defaultFormat
        )

        // String.format only fills the placeholder, so the first entry is profile(city) and the
        // premium entry is right(premium); the two picture entries wrap the six formats joined by
        // StringArrays.join.
        val fields = listOf(
            String.format("profile(%s)", "city"),
            String.format("pictures(%s)", StringArrays.join(*imageFormats)),
            String.format("album_pictures(%s)", StringArrays.join(*imageFormats)),
            "announce",
            "badge",
            "online",
            "interactions",
            "is_potentially_mutual",
            "last_connection_date",
            "similarities",
            "reflist",
            "thematic_announces",
            "songs",
            String.format("right(%s)", "premium"),
            "interests",
            "compatibility",
            "should_display_nudge_to_init_layer",
        )

        val response: ApiResponse<ResultMember> =
            try {
                // Only XlException is translated; any other exception from the service call
                // propagates unchanged.
                membersService.getMember(aboId, fields)
            } catch (exception: XlException) {
                throw ProfileCardException(message = "Network error", throwable = exception)
            }
        // The status code goes into the message, e.g. a 404 gives Request not successful (404).
        if (!response.isSuccessful) {
            throw ProfileCardException(
                message = "Request not successful (${response.code})",
                throwable = response.throwable
            )
        }
        try {
            // This Body is null exception is thrown inside the try, so the catch below rewraps it
            // as Parsing error with it as the cause.
            val bodyResult: ResultMember = response.body ?: throw ProfileCardException("Body is null", throwable = response.throwable)
            val member: Member = bodyResult.member

            // requireNotNull on gender or nickname throws IllegalArgumentException for a member
            // missing either, which also ends as Parsing error. profileRefList is parsed with the
            // account's isMale, while isMale and profileMeIsMale come from the two members' gender
            // strings.
            return ProfileCardMember(
                isMale = isMale(requireNotNull(member.gender)),
                id = member.aboId,
                nickname = requireNotNull(member.nickname),
                isOnline = member.isOnline,
                lastConnectionEntity = lastConnectionParser.toEntity(member),
                potentiallyMutual = member.isMutual,
                profileRefList = profileRefListParser.parse(member, account.isMale, referentialLists),
                thematicAnnouncesEntity = thematicAnnounceParser.parse(member),
                profileStatus = member.memberStatus?.let { mapMemberState(it) },
                profileDeactivationReason = mapClosedStatus(member.deactivationReason),
                song = mapSong(member.songs),
                profileMePictures = mapPictures(meMember.pictures),
                profileMeIsMale = isMale(requireNotNull(meMember.gender)),
                similaritiesEntity = similaritiesParser.parse(member, meMember, referentialLists),
                isBlockedByOther = hasBlockingInteraction(member.interactions),
                shouldShowNudgeToInit = member.shouldDisplayNudgeToInitLayer,
                profileHeaderEntity = profileHeaderParser.parse(member),
                dealBreakersEntity = dealBreakersParser.parse(member, referentialLists, false),
                descriptionEntity = descriptionParser.toEntity(member),
                picturesEntity = picturesParser.parse(member),
                callBadgesEntity = callBadgesParser.parse(member),
                compatibilityEntity = compatibilityParser.parse(member, meMember),
                vaccineStatusEntity = vaccineStatusParser.parse(member),
                location = member.geo?.let { locationParser.toLocation(it)},
                locationMe = meMember.geo?.let { locationParser.toLocation(it)},
            )
        } catch (exception: Throwable) {
            // Catches Throwable, so anything thrown by a parser or mapper above, errors included,
            // is reported as Parsing error.
            throw ProfileCardException(message = "Parsing error", throwable = exception)
        }
    }

    /**
     * Exact string comparison with Gender.MALE.value; any other string, including an unrecognised
     * one, counts as not male.
     */
    private fun isMale(gender: String): Boolean =
        (gender == Gender.MALE.value)

    /**
     * A null list gives an empty list; a picture without a square large href is logged and dropped
     * instead of failing the profile, so three pictures with one missing link yield two entries.
     * Only IllegalArgumentException, which requireNotNull throws, is caught.
     */
    private fun mapPictures(input: List<Picture>?): List<ProfilePicture> {
        return input?.mapNotNull { element ->
            try {
                ProfilePicture(
                    url = requireNotNull(element.squareLargeLink?.href) { "no url for picture ${element.id}" },
                    isMain = element.isMain
                )
            } catch (exception: IllegalArgumentException) {
                Timber.e(exception)
                null
            }
        } ?: listOf()
    }

    /**
     * Only the two closing reasons are mapped; null and every other DeactivationReason give null.
     */
    private fun mapClosedStatus(reason: DeactivationReason?): ProfileDeactivationReason? =
        when (reason) {
            DeactivationReason.CLOSED_BY_USER -> ProfileDeactivationReason.CLOSED_BY_USER
            DeactivationReason.FRAUD_USER -> ProfileDeactivationReason.FRAUD_USER
            else -> null
        }

    /**
     * Null when either songs or its item is missing; otherwise only the item's id and songType are
     * kept.
     */
    private fun mapSong(input: Songs?): ProfileSong? {
        return input?.item?.let { item ->
            ProfileSong(
                item.id,
                item.songType
            )
        }
    }

    /**
     * Has no else branch, so a new MemberStatus value will not compile until it is mapped here. An
     * invalid status gives null.
     */
    private fun mapMemberState(memberStatus: MemberStatus): AccountStatus? =
        when (memberStatus) {
            MemberStatus.ACTIVE -> AccountStatus.ACTIVE
            MemberStatus.SUSPENDED -> AccountStatus.SUSPENDED
            MemberStatus.DISABLED -> AccountStatus.DISABLED
            MemberStatus.INVALID_STATUS -> null
        }

    /**
     * Calls getMembers without arguments and returns its member, which getProfile uses for the
     * viewer side. XlException becomes Network error, a failed status becomes Request not
     * successful with the code, and a null body ends as Parsing error.
     */
    private fun fetchMember(): Member {
        val response: ApiResponse<Members>
        try {
            response = membersService.getMembers()
        } catch (exception: XlException) {
            throw ProfileCardException(message = "Network error", throwable = exception)
        }
        if (!response.isSuccessful) {
            throw ProfileCardException(
                message = "Request not successful (${response.code})",
                throwable = response.throwable
            )
        } else {
            try {
                val bodyResult: Members = response.body ?: throw ProfileCardException("Body is null", throwable = response.throwable)
                return bodyResult.member
            } catch (exception: Throwable) {
                throw ProfileCardException(message = "Parsing error", throwable = exception)
            }
        }
    }

    private fun fetchReflist(account : Account): ReferentialLists {
        val response: ApiResponse<JsonReflistsResponse>
        try {
            // A missing referentialListId throws before any request is made.
            response = referentialListsService.getReflists(account.member.referentialListId ?: throw ProfileCardException("Account has no referential list"))
        } catch (exception: XlException) {
            throw ProfileCardException(message = "Network error", throwable = exception)
        }
        if (!response.isSuccessful) {
            throw ProfileCardException(
                message = "Request not successful (${response.code})",
                throwable = response.throwable
            )
        } else {
            try {
                val bodyResult: JsonReflistsResponse = response.body ?: throw ProfileCardException("Body is null", throwable = response.throwable)
                // mapReferentialLists runs inside the try, so anything it throws is reported as
                // Parsing error.
                return mapReferentialLists(bodyResult.referentialLists)
            } catch (exception: Throwable) {
                throw ProfileCardException(message = "Parsing error", throwable = exception)
            }
        }
    }

    /**
     * A null account stops getProfile before the reflist and target requests, since fetchReflist
     * needs the account.
     */
    private fun requireAccount(accountGateway: AccountGateway): Account =
        accountGateway.getAccount()
            ?: throw ProfileCardException("AccountGateway must not be null")

    /**
     * True when at least one interaction has direction received and type blacklist, both exact
     * strings; a null or empty list gives false, as does a list holding only a sent blacklist.
     */
    private fun hasBlockingInteraction(interactions: List<Interaction>?) : Boolean =
        (interactions ?: listOf()).firstOrNull {
            (it.direction == "received") && (it.type == "blacklist")
        } != null
}

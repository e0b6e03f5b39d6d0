/*
 * Loads the signed-in member's full profile in two requests made one after the other: the member
 * through MembersService, then the referential lists for the country of the current account. The
 * injected parsers then turn the member and those lists into one ProfileFullUser. The class
 * implements the core interface of the same name, which is imported under the alias
 * ProfileFullUserGateway so the two names don't clash.
 */
package net.jalvivia.android.user.profile.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.profile.call.badges.parse.BadgesParser
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersParser
import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionMapper
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderParser
import net.jalvivia.android.common.profile.full.parse.FullProfilePicturesParser
import net.jalvivia.android.common.profile.reflist.parse.ReflistParser
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnounceSource
import net.jalvivia.android.common.profile.vaccine.status.parser.VaccineStatusParser
import net.jalvivia.android.common.reflist.mapReferentialLists
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull
import net.jalvivia.android.parser.requireNotBlank
import net.jalvivia.android.profile.core.ProfileSong
import net.jalvivia.android.user.profile.core.ProfileFullUser
import net.jalvivia.android.user.profile.core.ProfileFullUserException
import net.jalvivia.android.user.profile.core.ProfileFullUserRepository as ProfileFullUserGateway

/**
 * The signed-in member's own full profile: GET /members/me, then the referential lists of the
 * account's country. Every failure ends as a ProfileFullUserException.
 */
class ProfileFullUserRepository(
    private val membersService: MembersService,
    private val referentialListsService: ReferentialListService,
    private val accountGateway: AccountGateway,
    private val headerParser: ProfileHeaderParser,
    private val dealBreakersParser: DealBreakersParser,
    private val descriptionParser: ProfileFullDescriptionMapper,
    private val pictureParser: FullProfilePicturesParser,
    private val thematicAnnounceParser: ThematicAnnounceSource,
    private val reflistParser: ReflistParser,
    private val badgesParser: BadgesParser,
    private val vaccineStatusParser: VaccineStatusParser
) : ProfileFullUserGateway {

    /**
     * The steps run in a fixed order: the member must be present before the reflists are
     * requested, and both must be present before any parsing. The first failure stops all later
     * steps.
     */
    override fun fetchProfile(): ProfileFullUser {
        // Only an XlException is caught and wrapped as a network error here. A response that comes
        // back without a member is caught on the next line.
        val response: ApiResponse<Members> = try {
            membersService.getMembers()
        } catch (e: XlException) {
            throw ProfileFullUserException("Network error", e)
        }
        // A null body, or a body with no member, ends the load here. The response's throwable is
        // kept as the cause.
        val me: Member = response.body?.member ?: throw ProfileFullUserException("no member detail", response.throwable)
        val reflists: ApiResponse<JsonReflistsResponse> = try {
            // If there is no account or no country, the let chain yields null and a
            // ProfileFullUserException with no message is thrown. It is not an XlException, so it
            // passes through the catch below unchanged.
            accountGateway.getAccount()?.country?.let { referentialListsService.getReflists(it.code) }
                ?: throw ProfileFullUserException()
        } catch (e: XlException) {
            throw ProfileFullUserException("Network error", e)
        }
        // Unlike the members response, this response is checked for success. Its code goes into
        // the message, so a 500 reads "Request not successful (500)".
        if (!reflists.isSuccessful) {
            throw ProfileFullUserException("Request not successful (${reflists.code})", reflists.throwable)
        }
        // Any Throwable from here on is rethrown as "Parsing error" with the original as its
        // cause. This includes the "Body is null" exception, which therefore reaches callers
        // wrapped a second time.
        return try {
            val referentialLists = mapReferentialLists(
                (reflists.body ?: throw ProfileFullUserException("Body is null", reflists.throwable)).referentialLists
            )
            // isMale is true only when the raw gender equals Gender.MALE.value; any other value
            // counts as not male. The same flag is passed to the reflist parser and stored on the
            // profile.
            val isMale = createParser("gender", me.gender).requireNonNull().rawValue == Gender.MALE.value
            // The nickname has to pass both the non-null and the non-blank checks. song stays null
            // when the member has no song item, and dealBreakersParser always gets false as its
            // third argument.
            ProfileFullUser(
                id = me.aboId,
                nickname = createParser("nickname", me.nickname).requireNonNull().requireNotBlank().rawValue,
                isMale = isMale,
                profileRefList = reflistParser.parse(me, isMale, referentialLists),
                thematicAnnouncesEntity = thematicAnnounceParser.parse(me),
                song = me.songs?.item?.let { ProfileSong(it.id, it.songType) },
                profileFullHeaderViewEntity = headerParser.parse(me),
                dealBreakersEntity = dealBreakersParser.parse(me, referentialLists, false),
                descriptionEntity = descriptionParser.toEntity(me),
                picturesEntity = pictureParser.parse(me),
                callBadgesEntity = badgesParser.parse(me),
                vaccineStatusEntity = vaccineStatusParser.parse(me)
            )
        } catch (t: Throwable) {
            throw ProfileFullUserException("Parsing error", t)
        }
    }
}

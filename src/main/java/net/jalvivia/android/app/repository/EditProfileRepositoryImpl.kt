/*
 * Builds the profile-editing model from two requests made in order. The member is fetched first,
 * then referential lists are requested with a gender key derived from that member. The lists'
 * profile and search sections name the criteria, each criterion is parsed into a value, and the
 * values are collected with pictures, announces and songs into an EditProfile. Every failure it
 * detects leaves as an EditProfileException wrapping the cause.
 */
package net.jalvivia.android.app.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.core.EditProfileException
import net.jalvivia.android.app.core.ProfileRepository
import net.jalvivia.android.app.model.EditProfile
import net.jalvivia.android.app.parse.EditProfileRefListParser
import net.jalvivia.android.app.parse.ThematicAnnounceParser
import net.jalvivia.android.app.parse.ProfilePicturesParser
import net.jalvivia.android.common.reflist.parse.ReferentialItemParser

class EditProfileRepositoryImpl(
    private val membersService: MembersService,
    private val profilePicturesParser: ProfilePicturesParser,
    private val thematicAnnouncesParser: ThematicAnnounceParser,
    private val referentialListsService: ReferentialListService,
    private val referentialItemParser: ReferentialItemParser,
    private val ageParser: ReferentialItemParser,
    private val editProfileRefListParser: EditProfileRefListParser
) : ProfileRepository {

    /**
     * Only an XlException from this call is turned into "Network error"; other exceptions from the
     * call pass through unwrapped.
     */
    override fun fetchProfile(): EditProfile = try {
        membersService.getMembers()
    } catch (e: XlException) {
        throw EditProfileException("Network error", e)
    }
        .let { response ->
            when {
                !response.isSuccessful -> throw EditProfileException("Request not successful (${response.code})", response.throwable)
                else -> try {
                    // Everything from here to the end is caught below and rethrown as "Parsing
                    // error", so the specific reason survives only as the cause. This includes the
                    // EditProfileExceptions thrown inside for a null body, a reflist network error
                    // or a failed reflist response.
                    val members: Members = response.body ?: throw EditProfileException("Body is null", response.throwable)
                    try {
                        // buildGenderPair throws IllegalArgumentException when either gender is
                        // missing or unrecognised, so in that case the reflist request is never
                        // sent.
                        referentialListsService.getReflists(buildGenderPair(members.member))
                    } catch (e: net.jalvivia.android.api.xl.XlException) {
                        throw EditProfileException("Network error", e)
                    }
                        .let { reflistsResponse ->
                            when {
                                !reflistsResponse.isSuccessful -> throw EditProfileException("Request not successful (${reflistsResponse.code})", reflistsResponse.throwable)
                                else -> try {
                                    val refListNamesCriteria: JsonReflistsResponse = reflistsResponse.body
                                        ?: throw EditProfileException("Body is null", reflistsResponse.throwable)

                                    // The keys of each section are the refList names
                                    val profileItems = requireNotNull(refListNamesCriteria.referentialLists.profile?.me)
                                    // The requireNotNull above throws when the profile section or
                                    // its me map is absent. The key list keeps the map's iteration
                                    // order, and associateWith below keeps it too.
                                    val refListNamesCriteriaForYou = profileItems.map { it.key }
                                    val searchItems = requireNotNull(refListNamesCriteria.referentialLists.search?.me)
                                    val refListNamesCriteriaSearch = searchItems.map { it.key }
                                    val pictures = profilePicturesParser.parsePictures(members.member)
                                    val thematicAnnouncement = members.member.announce?.text
                                    val thematicAnnounces = thematicAnnouncesParser.parse(members.member)
                                    val tracklist = members.member.songs?.item?.id
                                    // Recomputed from the same member, so it equals the key sent
                                    // with the reflist request.
                                    val genderPair = buildGenderPair(members.member)
                                    // for each refList to build value
                                    val forYous = refListNamesCriteriaForYou.associateWith { key ->
                                        when (key) {
                                            "age" -> ageParser.parse(profileItems[key])
                                            else -> referentialItemParser.parse(profileItems[key])
                                        }
                                    }
                                    // Same dispatch as for the profile keys: only "age" goes to
                                    // ageParser and every other key goes to referentialItemParser.
                                    // Each key is looked up in the map it came from.
                                    val searchCriteria = refListNamesCriteriaSearch.associateWith { key ->
                                        when (key) {
                                            "age" -> ageParser.parse(searchItems[key])
                                            else -> referentialItemParser.parse(searchItems[key])
                                        }
                                    }
                                    val refListNames = editProfileRefListParser.parse(members.member, profileItems, searchItems)
                                    // Arguments are positional, so their order must match the
                                    // EditProfile constructor.
                                    EditProfile(
                                        pictures,
                                        thematicAnnouncement,
                                        thematicAnnounces,
                                        tracklist,
                                        genderPair,
                                        forYous,
                                        searchCriteria,
                                        refListNames
                                    )
                                } catch (e: Throwable) {
                                    throw EditProfileException("Parsing error", e)
                                }
                            }
                        }
                } catch (e: Throwable) {
                    throw EditProfileException("Parsing error", e)
                }
            }
        }

    /**
     * Concatenates the member's own gender code with the searched gender code, so own code "A" and
     * search code "B" give "AB". The own gender falls back to profile.gender only when
     * member.gender is null, so an unrecognised non-null member.gender throws without trying the
     * profile value.
     */
    fun buildGenderPair(member: Member): String {
        val gender = requireNotNull(parseGender(member.gender ?: member.profile?.gender))
        val search = requireNotNull(parseGender(member.search?.gender))
        return gender.code + search.code
    }

    /**
     * Only the MALE and FEMALE codes are recognised; null or any other string yields null, which
     * buildGenderPair turns into an exception.
     */
    fun parseGender(gender: String?): Gender? = when (gender) {
        Gender.MALE.code -> Gender.MALE
        Gender.FEMALE.code -> Gender.FEMALE
        else -> null
    }
}

/*
 * Loads the current member, then the referential list keyed by that member's genders, and combines
 * them into an AnswersResult. get makes the members request first and derives the key from its
 * body. Only then does it call fetchReferentialList, so both requests run one after the other on
 * the calling thread. XlException network errors, unsuccessful responses, null bodies and mapping
 * errors are all rethrown as AnswersException.
 */
package net.jalvivia.android.app.profile.answer.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.profile.answer.core.AnswersException
import net.jalvivia.android.app.profile.answer.core.AnswersRepository
import net.jalvivia.android.app.profile.answer.core.AnswersResult
import net.jalvivia.android.common.reflist.mapReferentialLists
import net.jalvivia.android.common.reflist.model.ReferentialList

class ProfileAnswerRepository(
    private val referentialListsService: ReferentialListService,
    private val membersService: MembersService
) : AnswersRepository {

    /**
     * The key is the member's own gender, falling back to the profile gender, joined as text with
     * the search gender. For example, a gender X with a search gender Y gives "XY".
     */
    private fun memberKey(member: Member) =
        (member.gender ?: member.profile?.gender) + member.search?.gender

    @Throws(AnswersException::class)
    private fun fetchReferentialList(reflistId: String): ReferentialList =
        try {
            referentialListsService.getReflists(reflistId)
        } catch (xl: XlException) {
            throw AnswersException("Network error", xl)
        }.run {
            if (isSuccessful) {
                // The "Body is null" exception thrown inside this try is caught just below and
                // rewrapped as a "Parsing error" with it as the cause.
                try {
                    val response = body ?: throw AnswersException("Body is null", throwable)
                    // Only the profile.me list of the mapped referential lists is returned.
                    mapReferentialLists(response.referentialLists)
                        .profile
                        .me
                } catch (throwable: Throwable) {
                    throw AnswersException("Parsing error", throwable)
                }
            } else {
                throw AnswersException("Request not successful ($code)", throwable)
            }
        }

    override fun get(): AnswersResult =
        try {
            membersService.getMembers()
        } catch (xl: XlException) {
            throw AnswersException("Network error", xl)
        }.run {
            if (isSuccessful) {
                try {
                    val response = body ?: throw AnswersException("Body is null", throwable)
                    // A missing profile throws IllegalArgumentException, which the catch below
                    // reports as a parsing error.
                    val profile = requireNotNull(response.member.profile)
                    // Uses the same own-gender-then-profile-gender fallback as memberKey.
                    val isFemale = (response.member.gender ?: response.member.profile?.gender) == Gender.FEMALE.value
                    // The second request runs inside this try, so its AnswersException, even a
                    // network one, is wrapped again as "Parsing error".
                    val reflist = fetchReferentialList(memberKey(response.member))
                    AnswersResult(profile, isFemale, reflist)
                } catch (throwable: Throwable) {
                    throw AnswersException("Parsing error", throwable)
                }
            } else {
                throw AnswersException("Request not successful ($code)", throwable)
            }
        }

}

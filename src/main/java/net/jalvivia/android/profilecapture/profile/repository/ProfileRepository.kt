/*
 * Fetches the member, saves its first desired age range to the member store, and builds a
 * two-letter key from the member's own gender and searched gender. That key selects which
 * referential lists to fetch. The formatter then combines the member's profile items with those
 * lists into steps, which are returned in ProfileData with the key and nickname. Every failure
 * leaves fetchProfile as a ProfileException.
 */
package net.jalvivia.android.profilecapture.profile.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.profilecapture.profile.core.ProfileData
import net.jalvivia.android.profilecapture.profile.core.ProfileDataSource
import net.jalvivia.android.profilecapture.profile.core.ProfileException
import net.jalvivia.android.profilecapture.profile.format.ProfileStepsFormatter

class ProfileRepository(
    private val service: MembersService,
    private val store: MemberMeStore,
    private val referentialListsService: ReferentialListService,
    private val profileStepsFormatter: ProfileStepsFormatter
) : ProfileDataSource {
    override fun fetchProfile(): ProfileData {
        val membersResult = try {
            service.getMembers()
        } catch (e: XlException) {
            throw ProfileException("Network error", e)
        }
        if (!membersResult.isSuccessful) {
            throw ProfileException("Request not successful (${membersResult.code})", membersResult.throwable)
        }
        // Any failure while handling the members response, including the second request, is reported as a parsing error
        try {
            val members: Members = membersResult.body
                ?: throw ProfileException("Body is null", membersResult.throwable)
            // The age is saved before the key is checked or the lists are fetched, so it stays
            // stored even when a later step fails.
            members.storeDesiredAge()
            val profileKey = members.member.buildProfileKey()
            // The key must be exactly two characters, each M or F. "MF" passes, while a missing
            // search gender becomes the text "null" (as in "Mnull") and fails. require then throws
            // IllegalArgumentException, which the outer catch reports as a parsing error.
            require(Regex("[MF]{2}").matches(profileKey))

            val reflistsResult = try {
                referentialListsService.getReflists(profileKey)
            } catch (e: XlException) {
                throw ProfileException("Network error", e)
            }
            if (!reflistsResult.isSuccessful) {
                throw ProfileException("Request not successful (${reflistsResult.code})", reflistsResult.throwable)
            }
            try {
                val reflists: JsonReflistsResponse = reflistsResult.body
                    ?: throw ProfileException("Body is null", reflistsResult.throwable)
                // isMan checks the start of the key against Gender.MALE.value, and
                // isLookingForWoman checks its end against Gender.FEMALE.value. Profile items may
                // reach the formatter as null. A null nickname throws and ends as a parsing error.
                return ProfileData(
                    isMan = profileKey.startsWith(Gender.MALE.value),
                    isLookingForWoman = profileKey.endsWith(Gender.FEMALE.value),
                    kvk = profileKey,
                    steps = profileStepsFormatter.format(
                        kvk = profileKey,
                        members = members.member.profile?.items,
                        filters = reflists.referentialLists
                    ),
                    nickname = requireNotNull(members.member.nickname) { "nickname is required" }
                )
            } catch (e: Throwable) {
                // Exceptions are wrapped here and again by the outer catch, so a failure in the
                // second response arrives as a parsing error whose cause is another parsing error.
                throw ProfileException("Parsing error", e)
            }
        } catch (e: Throwable) {
            throw ProfileException("Parsing error", e)
        }
    }

    /**
     * Own gender followed by the searched gender.
     */
    private fun Member.buildProfileKey() = (
            gender
            ) + (
            search?.gender)

    /**
     * Saves the first desired age range of the search into the member store.
     */
    private fun Members.storeDesiredAge() {
        val ageProfileItem = member.search?.getRangeItem("age")
        // Only the first range is kept. With no age item or no values, nothing is written and any
        // stored age is left as it was.
        ageProfileItem?.values?.firstOrNull()?.let {
            store.putProfileItem(
                key = "age",
                profileItem = JsonMutableProfileItem.Range(
                    values = listOf(
                        JsonMutableProfileItemValue.Range(
                            from = it.from,
                            to = it.to
                        )
                    )
                )
            )
        }
    }
}

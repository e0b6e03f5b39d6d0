/*
 * Maps an API Member into a description entity, taking its announce text as the description and
 * deriving the gender flag from its gender.
 */
package net.jalvivia.android.common.profile.full.description.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull

class ProfileFullDescriptionParser : ProfileFullDescriptionMapper {

    /**
     * The announce text may be null and is passed through; isMale is true only when the gender
     * value equals Gender.MALE.value, so any other gender gives false.
     */
    override fun toEntity(member: Member) =
            ProfileFullDescriptionEntity(
                createParser("announce", member.announce?.text)
                    .value,
                createParser("gender", member.gender)
                    .requireNonNull()
                    .value == Gender.MALE.value
            )

}

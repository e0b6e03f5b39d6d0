package net.jalvivia.android.common.similarities.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.reflist.model.ReferentialLists
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull

/**
 * @param referentialListHelper a [ReferentialListBuilder] that is used to retrieve the [ReferentialItem]s linked to a profile in the profile referential.
 */
class SimilaritiesParser(
    private val referentialListHelper: ReferentialListBuilder
) : SimilaritiesParserInterface {

    override fun parse(member: Member, memberMe: Member, referentialLists: ReferentialLists): SimilaritiesEntity {
        // Pictures are read from the member. Only the first picture flagged main is used,
        // and its URL is null when there is none.
        val memberPictures = createParser("pictures", member.pictures).value
        val memberMePictures = createParser("pictures", memberMe.pictures).value
        // The similarities are matched against the profile referential list.
        val similarities = createParser("similarities", member.similarities).value.orEmpty()

        // 1. memberMeIsMale
        val memberMeMainPicture = memberMePictures?.firstOrNull { it.isMain }?.squareXsmallLink?.url
        // Any Gender value other than MALE gives false.
        val memberMeIsMale = createParser("gender", memberMe.gender).requireNonNull().value == Gender.MALE.value

        // 2. memberIsMale
        val memberMainPicture = memberPictures?.firstOrNull { it.isMain }?.squareXsmallLink?.url
        // Any Gender value other than MALE gives false.
        val memberIsMale = createParser("gender", member.gender).requireNonNull().value == Gender.MALE.value

        // 3. similarities
        val similarityItems = referentialListHelper.buildSimilarityItems(similarities, referentialLists.profile.other)

        return SimilaritiesEntity(
            memberMeIsMale = memberMeIsMale,
            memberMeMainPicture = memberMeMainPicture,
            memberIsMale = memberIsMale,
            memberMainPicture = memberMainPicture,
            similarities = similarityItems
        )
    }
}

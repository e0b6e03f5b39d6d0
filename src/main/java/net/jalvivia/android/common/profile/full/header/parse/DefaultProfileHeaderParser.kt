/*
 * Builds the profile header from a Member: each field is read through createParser, with nickname
 * and gender passed through its require checks, while the main picture is looked up once and
 * reused for both photo fields.
 */
package net.jalvivia.android.common.profile.full.header.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull
import net.jalvivia.android.parser.requireNotBlank

class DefaultProfileHeaderParser: ProfileHeaderParser {

    override fun parse(member: Member): ProfileHeaderEntity {
        // The first picture flagged as main wins; with no pictures, or none flagged, both photo
        // fields are null.
        val mainPicture =  member.pictures?.find { it.isMain }
        return ProfileHeaderEntity(
            age = createParser("age of member ", member.age).value,
            nickname = createParser("nickname", member.nickname).requireNonNull().requireNotBlank().value,
            cityName = requireNotNull(member.geo?.city),
            isOnline = createParser("is online", member.isOnline).value,
            isMale = createParser("gender", member.gender).requireNonNull().value == Gender.MALE.value,
            isPremium = createParser("isPremiumDisplayOnly", member.isPremiumDisplayOnly).value,
            mainPhotoId = mainPicture?.id,
            mainPhoto = mainPicture?.squareLargeLink?.url,
            hasDescription = createParser("announce", member.announce?.text).value != null,
            hasSpotify = createParser("songs", member.songs?.item?.id).value != null,
            picturesCount = member.pictures?.size ?: 0
        )
    }
}

/*
 * Maps a Member's pictures into ProfilePictureEntity items, choosing each url through
 * formatReducer and dropping any picture whose url or type cannot be resolved. A null picture list
 * yields an empty list, and isMale comes from comparing the gender value with Gender.MALE.
 */
package net.jalvivia.android.common.profile.full.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.pictures.Link
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull
import timber.log.Timber

class ProfilePicturesMapper(
    val formatReducer: Picture.() -> Link? = { squareLargeLink }
): FullProfilePicturesParser {

    override fun parse(member: Member): ProfilePicturesEntity {
        val picturesList = createParser("pictures", member.pictures).value
            ?.mapNotNull { picture ->
                try {
                    ProfilePictureEntity(
                        id = picture.id,
                        url = requireNotNull(formatReducer.invoke(picture)?.url) {
                            "no url for picture ${picture.id}"
                        },
                        isMain = picture.isMain,
                        type = requireNotNull(PictureType.fromValue(picture.type)) {
                            "no type ${picture.type} for picture ${picture.id}"
                        },
                        isValid = picture.isValid
                    )
                } catch (e: IllegalArgumentException){
                    Timber.e(e)
                    null
                }
            } ?: listOf()

        return ProfilePicturesEntity(
            aboId = member.aboId,
            picturesList = picturesList,
            isMale = createParser("gender", member.gender).requireNonNull().value == Gender.MALE.value
        )
    }
}

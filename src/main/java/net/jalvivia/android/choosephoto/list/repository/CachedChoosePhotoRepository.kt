/*
 * Fetches the current member from MembersService and turns the response into a
 * ProfilePhotoInformation holding the member's usable photos and gender. The cache is cleared
 * before every request. A throwable carried by the response, a missing body and an XlException
 * from the service each end the call with a ChoosePhotoException. A malformed single picture is
 * only logged and dropped, so it does not fail the whole call.
 */
package net.jalvivia.android.choosephoto.list.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.cache.Cache
import net.jalvivia.android.choosephoto.list.core.ChoosePhotoRepository
import net.jalvivia.android.choosephoto.model.Gender
import net.jalvivia.android.choosephoto.model.ProfilePhotoInformation
import net.jalvivia.android.choosephoto.model.ProfilePhotoItem
import timber.log.Timber

internal class CachedChoosePhotoRepository constructor(
    private val cache: Cache<Members>,
    private val membersService: MembersService
) : ChoosePhotoRepository {

    override fun getProfilePhotoInformation(): ProfilePhotoInformation {
        return try {
            cache.clear()
            val netResponse = membersService.getMembers()

            // The response can carry a throwable instead of a body, so that is checked before the
            // body is read.
            netResponse.throwable?.let {
                throw ChoosePhotoException(it)
            }

            val xlMembersDTO = netResponse.body ?: throw ChoosePhotoException("no photo for current member available")

            // Pictures without a square medium URL are filtered out first. If
            // PictureType.fromValue gives no type, or the id or creationDate is null,
            // requireNotNull throws IllegalArgumentException. That picture is logged and mapped to
            // null so that mapNotNull skips it. A null pictures list yields an empty list.
            val items = xlMembersDTO.member.pictures?.filter { it.squareMediumLink?.url != null }
                ?.mapNotNull { pictureDto ->
                    try {
                        ProfilePhotoItem(
                            requireNotNull(pictureDto.squareMediumLink?.url) { "no url for picture ${pictureDto.id}" },
                            pictureDto.isValid,
                            requireNotNull(PictureType.fromValue(pictureDto.type)) { "no type ${pictureDto.type} for picture ${pictureDto.id}" },
                            pictureDto.isMain,
                            requireNotNull(pictureDto.id),
                            requireNotNull(pictureDto.creationDate) { "creationDate is required" }
                        )
                    } catch (exception: IllegalArgumentException) {
                        Timber.e(exception)
                        null
                    }
                }
                ?.toList()
                .orEmpty()

            // Only "M" maps to MALE, and "F", null or any other code gives FEMALE.
            val gender = when (xlMembersDTO.member.gender) {
                "M" -> Gender.MALE
                "F" -> Gender.FEMALE
                else -> Gender.FEMALE
            }
            ProfilePhotoInformation(items, gender)
        } catch (exception: XlException) {
            throw ChoosePhotoException(exception)
        }
    }
}

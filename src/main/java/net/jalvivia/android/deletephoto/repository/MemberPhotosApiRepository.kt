/*
 * Fetches the current member from MembersService and maps the response into MembersPhotos. Every
 * failure becomes a MemberPhotoException whose message names the stage: network, unsuccessful
 * status or parsing.
 */
package net.jalvivia.android.deletephoto.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.deletephoto.core.MemberPhotoException
import net.jalvivia.android.deletephoto.core.MemberPhotosRepository
import net.jalvivia.android.deletephoto.core.MembersPhotos
import net.jalvivia.android.deletephoto.core.Photo
import net.jalvivia.android.deletephoto.core.PhotoType

class MemberPhotosApiRepository(
    private val memberService: MembersService
) : MemberPhotosRepository {

    override fun fetchMemberPhotos(): MembersPhotos {
        val memberResponse = try {
            memberService.getMembers()
        } catch (e: XlException) {
            throw MemberPhotoException("Network error", e)
        }

        // This check sits outside the parsing try, so its failure keeps the status-code message
        // instead of being rewrapped as a parsing error.
        if (!memberResponse.isSuccessful) {
            throw MemberPhotoException("Request not successful (${memberResponse.code})", memberResponse.throwable)
        }

        // Any exception in this block, including the null-body one thrown just below, is rewrapped
        // as "Parsing error", with the original as the cause.
        try {
            val members = memberResponse.body
                ?: throw MemberPhotoException("Body is null", memberResponse.throwable)

            val isPhotoMandatoryEligible = members.member.isPhotoMandatoryEligible
            // A missing picture list yields an empty list, and any type other than exactly
            // "portrait" becomes ALBUM.
            val photos = members.member.pictures?.map { picture ->
                Photo(
                    id = picture.id,
                    type = if (picture.type == "portrait") PhotoType.PORTRAIT else PhotoType.ALBUM,
                    isValid = picture.isValid
                )
            } ?: emptyList()
            return MembersPhotos(
                isPhotoMandatoryEligible = isPhotoMandatoryEligible,
                photos = photos
            )
        } catch (e: Throwable) {
            throw MemberPhotoException("Parsing error", e)
        }
    }

    companion object {

    }
}

/*
 * Loads the pictures of the member with the given id by calling getMember(aboId) and parsing a
 * successful body with the FullProfilePicturesParser. Every failure leaves as a
 * ProfileGalleryException. An XlException from the call becomes "Network error", and a failed
 * response carries its status code.
 */
package net.jalvivia.android.app.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.core.ProfileGalleryException
import net.jalvivia.android.app.core.ProfileGalleryRepository
import net.jalvivia.android.common.profile.full.parse.FullProfilePicturesParser
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity

class MemberProfileGalleryRepository(
    private val membersService: MembersService,
    private val profilePicturesParser: FullProfilePicturesParser
) : ProfileGalleryRepository {

    override fun loadGallery(aboId: String): ProfilePicturesEntity = try {
        membersService.getMember(aboId)
    } catch (e: XlException) {
        throw ProfileGalleryException("Network error", e)
    }
        .let { response ->
            when {
                !response.isSuccessful -> throw ProfileGalleryException("Request not successful (${response.code})", response.throwable)
                else -> try {
                    // A null body throws here, inside the try, so it reaches the caller rewrapped
                    // as "Parsing error" with the "Body is null" exception as its cause.
                    val member: Members = response.body ?: throw ProfileGalleryException("Body is null", response.throwable)
                    profilePicturesParser.parse(member.member)
                } catch (e: Throwable) {
                    throw ProfileGalleryException("Parsing error", e)
                }
            }
        }

}

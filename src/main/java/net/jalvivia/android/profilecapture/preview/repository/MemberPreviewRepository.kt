/*
 * Loads the member through MembersService and reduces it to a MemberLite. Transport failures and
 * empty responses both become GetPreviewMemberException.
 */
package net.jalvivia.android.profilecapture.preview.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.profilecapture.preview.core.GetPreviewMemberException
import net.jalvivia.android.profilecapture.preview.core.MemberLite
import net.jalvivia.android.profilecapture.preview.core.PreviewRepository

/**
 * The member as others will see it: the main picture's full format, nickname, city and age.
 */
class MemberPreviewRepository(private val membersService: MembersService) : PreviewRepository {

    override fun execute(): MemberLite {
        val response = try {
            membersService.getMembers()
        } catch (e: XlException) {
            throw GetPreviewMemberException("Network error", e)
        }
        // A missing body or member fails with the status code in the message, for example "Request
        // not successful (404)", and chains the response's throwable.
        val member = response.body?.member
            ?: throw GetPreviewMemberException("Request not successful (${response.code})", response.throwable)
        // Gaps degrade instead of failing: no main picture or no full link yields a null photoUrl,
        // and a null nickname or city becomes an empty string.
        return MemberLite(
            photoUrl = member.pictures?.firstOrNull { it.isMain }?.links?.get("full")?.url,
            name = member.nickname.orEmpty(),
            city = member.geo?.city.orEmpty(),
            age = member.age
        )
    }
}

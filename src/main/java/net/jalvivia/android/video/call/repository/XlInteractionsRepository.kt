/*
 * Fetches one member's profile fields through MembersService and maps the ResultMember body to a
 * SimpleMember. Each step wraps what it catches in InteractionsCallException: XlException from the
 * call becomes a network error, an unsuccessful response an error carrying its code, and failures
 * while reading the body a parsing error.
 */
package net.jalvivia.android.video.call.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.video.call.core.InteractionsCallException
import net.jalvivia.android.video.call.core.InteractionsCallSource
import net.jalvivia.android.video.call.core.SimpleMember

class XlInteractionsRepository(
    val service: MembersService
) : InteractionsCallSource {

    override fun fetchProfile(memberId: String): SimpleMember = try {
        service.getMember(memberId, listOf("profile"))
    } catch (e: XlException) {
        throw InteractionsCallException("Network error", e)
    }.apply {
        // An unsuccessful response stops here with its status code, before the body is read.
        if (!isSuccessful) {
            throw InteractionsCallException("Request not successful ($code)", throwable)
        }
    }.run {
        try {
            when (body) {
                // This throw is inside the try, so the catch below rewraps it as a "Parsing error"
                // whose cause is this exception.
                null -> throw InteractionsCallException("Body is null", throwable)
                else -> with(body as ResultMember) {
                    // A missing nickname makes requireNotNull throw, which also ends up as a
                    // parsing error. The gender flag is true only when the gender equals
                    // Gender.MALE.value.
                    SimpleMember(
                        member.aboId,
                        requireNotNull(member.nickname) { "nickname is required" },
                        member.gender == Gender.MALE.value
                    )
                }
            }
        } catch (t: Throwable) {
            throw InteractionsCallException("Parsing error", t)
        }
    }
}

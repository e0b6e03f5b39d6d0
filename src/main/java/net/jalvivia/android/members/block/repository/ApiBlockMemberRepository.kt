/*
 * Looks up a member's nickname through the members service, requesting the profile include, and
 * turns each failure into a BlockException.
 */
package net.jalvivia.android.members.block.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.members.block.core.BlockException
import net.jalvivia.android.members.block.core.BlockedUsernameSource

class ApiBlockMemberRepository(
    private val membersService: MembersService
) : BlockedUsernameSource {

    override fun fetchUsername(aboId: String): String? {
        val response = try {
            membersService.getMemberWithIncludes(aboId, mutableListOf("profile"))
        } catch (e: XlException) {
            throw BlockException("Network error", e)
        }

        if (response.isSuccessful) {
            return try {
                // A null body is thrown here but caught just below, so it surfaces as a Parsing
                // error wrapping the Body is null exception.
                val body = response.body ?: throw BlockException("Body is null", response.throwable)
                body.member.nickname
            } catch (throwable: Throwable) {
                throw BlockException("Parsing error", throwable)
            }
        } else {
            // Non-success responses carry the status code in the message.
            throw BlockException("Request not successful (${response.code})", response.throwable)
        }
    }

}

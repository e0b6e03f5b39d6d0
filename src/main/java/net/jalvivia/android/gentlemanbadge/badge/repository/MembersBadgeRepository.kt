/*
 * Fetches one member through MembersService and turns the numeric badge level into a BadgeLevel
 * label. XlException and unsuccessful responses are wrapped in GentlemanRepositoryException.
 */
package net.jalvivia.android.gentlemanbadge.badge.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeLevel
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanRepository
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanRepository.GentlemanRepositoryException

/** The member's badge level read from the member, as the label of that level. */
class MembersBadgeRepository(private val membersService: MembersService) : GentlemanRepository {

    override fun fetchBadgeLabel(aboId: String): String? {
        val response = try {
            membersService.getMember(aboId)
        } catch (e: XlException) {
            throw GentlemanRepositoryException("Network error", e)
        }
        if (!response.isSuccessful) throw GentlemanRepositoryException("Request not successful (${response.code})", response.throwable)
        // A missing body, member, badge or level returns null rather than throwing.
        val level = response.body?.member?.badge?.level ?: return null
        // The level is taken as an index into BadgeLevel.values(). For example, level 1 gives the
        // second constant's label. A negative or out-of-range level returns null.
        return BadgeLevel.values().getOrNull(level)?.label
    }
}

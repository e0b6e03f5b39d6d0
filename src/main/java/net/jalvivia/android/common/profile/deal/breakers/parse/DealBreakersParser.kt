package net.jalvivia.android.common.profile.deal.breakers.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.common.reflist.model.ReferentialLists

/**
 * Reads a member's deal breakers against the referential lists.
 */
interface DealBreakersParser {
    fun parse(member: Member, referentialLists: ReferentialLists, isBlurred: Boolean): DealBreakersEntity
}

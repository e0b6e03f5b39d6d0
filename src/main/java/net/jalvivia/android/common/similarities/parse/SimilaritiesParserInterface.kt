package net.jalvivia.android.common.similarities.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.common.reflist.model.ReferentialLists

/**
 * Reads what a member has in common with the viewer ([memberMe]).
 */
interface SimilaritiesParserInterface {
    fun parse(member: Member, memberMe: Member, referentialLists: ReferentialLists): SimilaritiesEntity
}

package net.jalvivia.android.common.profile.reflist.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.common.reflist.model.ReferentialLists

/**
 * Reads a member's profile and search answers into referential items.
 */
interface ReflistParser {
    fun parse(member: Member, showAll: Boolean, referentialLists: ReferentialLists): ProfileRefList
}

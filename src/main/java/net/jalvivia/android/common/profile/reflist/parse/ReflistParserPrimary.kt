/*
 * Turns a member into a ProfileRefList using the "me" referential lists, matching profile data
 * through buildLifestyleItems and search data through buildSearchItems, each against its own list.
 * parse is the only entry point, and each private helper maps one nullable section of the member
 * to items.
 */
package net.jalvivia.android.common.profile.reflist.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.api.xl.models.apixl.members.Search
import net.jalvivia.android.common.reflist.ReferentialItem
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.reflist.model.ReferentialList
import net.jalvivia.android.common.reflist.model.ReferentialLists

class ReflistParserPrimary(val referentialListHelper: ReferentialListBuilder) : ReflistParser {

    override fun parse(
        member: Member,
        showAll: Boolean,
        referentialLists: ReferentialLists
    ): ProfileRefList {
        // A missing profile or search section gives an empty list rather than null, so both fields
        // of the result are always non-null from this parser.
        val profileItems = profileItems(member.profile, referentialLists.profile.me)
        val searchItems = searchItems(member.search, referentialLists.search.me, showAll)
        return ProfileRefList(profileItems, searchItems)
    }

    private fun profileItems(
        profile: Profile?,
        referentialList: ReferentialList
    ): List<ReferentialItem> =
        profile?.let {
            referentialListHelper.buildLifestyleItems(it, referentialList)
        } ?: emptyList()

    private fun searchItems(
        search: Search?,
        referentialList: ReferentialList,
        showAll: Boolean
    ): List<ReferentialItem> =
        search?.let {
            // showAll reaches only the search items; lifestyle items are built without it.
            referentialListHelper.buildSearchItems(it, referentialList, showAll)
        } ?: emptyList()
}

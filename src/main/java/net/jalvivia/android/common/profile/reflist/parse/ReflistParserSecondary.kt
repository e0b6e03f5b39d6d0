/*
 * Builds a ProfileRefList the same way as the primary parser, but against the "other" referential
 * lists for both profile and search. parse hands each nullable section of the member to
 * ReferentialListBuilder, and a null section becomes an empty list.
 */
package net.jalvivia.android.common.profile.reflist.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.api.xl.models.apixl.members.Search
import net.jalvivia.android.common.reflist.ReferentialItem
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.reflist.model.ReferentialList
import net.jalvivia.android.common.reflist.model.ReferentialLists

class ReflistParserSecondary(private val referentialListHelper: ReferentialListBuilder) : ReflistParser {

    override fun parse(member: Member, showAllParam: Boolean, referentialLists: ReferentialLists): ProfileRefList {
        val profileItems = profileItems(member.profile, referentialLists.profile.other)
        // showAllParam is passed only to the search items; the lifestyle items ignore it.
        val searchItems = searchItems(member.search, referentialLists.search.other, showAllParam)
        return ProfileRefList(profileItems, searchItems)
    }

    private fun profileItems(profile: Profile?, referentialList: ReferentialList): List<ReferentialItem> =
        profile?.let { referentialListHelper.buildLifestyleItems(it, referentialList) } ?: emptyList()

    private fun searchItems(search: Search?, referentialList: ReferentialList, showAll: Boolean): List<ReferentialItem> =
        search?.let { referentialListHelper.buildSearchItems(it, referentialList, showAll) } ?: emptyList()

}

/*
 * Builds deal-breaker items from a member's parsed profile and the referential lists. It uses the
 * profile.me list when hiddenFieldsLocation is true and the profile.other list otherwise. Without
 * a parsed profile, the entity is empty.
 */
package net.jalvivia.android.common.profile.deal.breakers.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.reflist.model.ReferentialLists
import net.jalvivia.android.parser.createParser

class DealBreakersEntityParser(
    private val referentialListHelper: ReferentialListBuilder
) : DealBreakersParser {

    override fun parse(
        member: Member,
        referentialLists: ReferentialLists,
        hiddenFieldsLocation: Boolean
    ): DealBreakersEntity {
        // A null value here leads to the empty list below.
        val profile = createParser("profile", member.profile)
            .value
        return DealBreakersEntity(
            items = when {
                // Both branches build items the same way and differ only in which referential list
                // they read.
                profile != null && !hiddenFieldsLocation ->
                    referentialListHelper.buildProfileItems(
                        profile,
                        referentialLists.profile.other
                    )
                profile != null && hiddenFieldsLocation ->
                    referentialListHelper.buildProfileItems(
                        profile,
                        referentialLists.profile.me
                    )
                else ->
                    emptyList()
            }
        )
    }

}

/*
 * Builds the compatibility entity from the viewed member's criteria. When the current member's
 * profile has a relationship, it appends one relation_type item.
 */
package net.jalvivia.android.common.profile.deal.breakers.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

class CompatibilityMapper : CompatibilityParser {

    override fun parse(
        member: Member,
        memberMe: Member
    ): CompatibilityEntity {
        val relationship = memberMe.profile?.relationship

        // The relationship item takes its first value's id, or -1 when there are no values. The
        // null case is removed by filterNotNull.
        return CompatibilityEntity(
            items = member
                .compatibilityItems()
                .plus(
                    if (relationship != null)
                        CompatibilityItem(
                            context = "relation_type",
                            textId = relationship.values?.firstOrNull()?.id ?: -1
                        )
                    else
                        null
                )
                .filterNotNull()
        )
    }

}

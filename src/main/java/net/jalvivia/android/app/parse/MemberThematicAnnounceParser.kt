/*
 * Builds an AnnounceEntity from a Member's thematic announces, translating each numeric type code
 * into a ThematicAnnounceType and keeping its value.
 */
package net.jalvivia.android.app.parse

import net.jalvivia.android.api.xl.models.apixl.members.JsonThematicAnnounce
import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Maps JSON values to the lib technical representation of a Thematic Announce
 */
class MemberThematicAnnounceParser : ThematicAnnounceParser {

    override fun parse(member: Member): AnnounceEntity {
        // A null announce list gives an empty mutable list, never null.
        return AnnounceEntity(thematicAnnounces = member.thematicAnnounces?.map { it: JsonThematicAnnounce ->
            ThematicAnnounceEntity(
                type = when (it.type) {
                    // Codes 1 to 5 map in order; any other, such as 0 or 7, becomes NONE.
                    1 -> ThematicAnnounceType.EXTRA_HOUR
                    2 -> ThematicAnnounceType.DREAM_HOLIDAY
                    3 -> ThematicAnnounceType.THINGS_I_CARRY
                    4 -> ThematicAnnounceType.SHOW_OR_BOOK
                    5 -> ThematicAnnounceType.WORK
                    else -> ThematicAnnounceType.NONE
                },
                value = it.value
            )
        }?.toMutableList() ?: mutableListOf())
    }

}

/*
 * Converts an AnnounceEntity into a ThematicAnnounceList by mapping each thematic announce, in its
 * original order, to a view state. The title is a localized string chosen by the announce type,
 * and the value is copied across as given.
 */
package net.jalvivia.android.app.format

import android.content.res.Resources
import net.jalvivia.android.app.parse.AnnounceEntity
import net.jalvivia.android.app.parse.ThematicAnnounceEntity
import net.jalvivia.android.app.parse.ThematicAnnounceType
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds

class ResourceAnnounceMapper(
    private val resources: Resources
) : AnnounceMapper {

    /**
     * A type without a case here gets an empty title rather than being dropped, so the output
     * keeps one item per input announce.
     */
    private fun toThematicAnnounce(entity: ThematicAnnounceEntity) =
        ThematicAnnounceViewState(
            title =
                when (entity.type) {
                    ThematicAnnounceType.EXTRA_HOUR -> resources.getString(
                        ProfileFieldResIds.thematicExtraHour
                    )
                    ThematicAnnounceType.DREAM_HOLIDAY -> resources.getString(
                        ProfileFieldResIds.thematicDreamHoliday
                    )
                    ThematicAnnounceType.THINGS_I_CARRY -> resources.getString(
                        ProfileFieldResIds.thematicThingsICarry
                    )
                    ThematicAnnounceType.SHOW_OR_BOOK -> resources.getString(
                        ProfileFieldResIds.thematicShowOrBook
                    )
                    ThematicAnnounceType.WORK -> resources.getString(
                        ProfileFieldResIds.thematicWork
                    )
                    else -> ""
                },
            value = entity.value
        )

    override fun map(entity: AnnounceEntity): ThematicAnnounceList =
        ThematicAnnounceList(
            items = entity.thematicAnnounces.map(::toThematicAnnounce)
        )
}

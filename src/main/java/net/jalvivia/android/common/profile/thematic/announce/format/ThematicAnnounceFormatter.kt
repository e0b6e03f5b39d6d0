/*
 * Turns parsed announce entities into display state by swapping each numeric type for a localized
 * title from resources, keeping each value and the list order unchanged.
 */
package net.jalvivia.android.common.profile.thematic.announce.format

import android.content.res.Resources
import net.jalvivia.android.common.profile.thematic.announce.AnnounceStringIds
import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnouncesEntity

class ThematicAnnounceFormatter(private val resources: Resources) : ThematicAnnounceFormat {
    override fun formatAnnounces(entity: ThematicAnnouncesEntity): ThematicAnnouncesViewState =
        ThematicAnnouncesViewState(entity.thematicAnnounces.map {
            ThematicAnnounceViewState(titleForType(it.type),it.value)
        })

    /**
     * Types 1 to 5 each map to one string resource; for example, type 3 yields the singleObject
     * string. Any other type throws, which aborts the whole formatAnnounces call rather than
     * skipping that one item.
     */
    private fun titleForType(type: Int): String =
        when (type) {
            1 -> resources.getString(AnnounceStringIds.freeTime)
            2 -> resources.getString(AnnounceStringIds.holiday)
            3 -> resources.getString(AnnounceStringIds.singleObject)
            4 -> resources.getString(AnnounceStringIds.favoriteBook)
            5 -> resources.getString(AnnounceStringIds.profession)
            else -> throw IllegalArgumentException("$type doesn't match any thematic announce titles")
        }
}

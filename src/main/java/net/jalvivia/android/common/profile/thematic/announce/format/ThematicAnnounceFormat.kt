/*
 * Turns a member's parsed thematic announces into the announce block's view state.
 */
package net.jalvivia.android.common.profile.thematic.announce.format

import net.jalvivia.android.common.profile.thematic.announce.parse.ThematicAnnouncesEntity

interface ThematicAnnounceFormat {
    fun formatAnnounces(entity: ThematicAnnouncesEntity): ThematicAnnouncesViewState
}

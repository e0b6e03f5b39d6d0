/*
 * Reads an API member into the thematic announces entity for formatting.
 */
package net.jalvivia.android.common.profile.thematic.announce.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

interface ThematicAnnounceSource {
    fun parse(member: Member): ThematicAnnouncesEntity
}

/*
 * Contract for turning a Member into an AnnounceEntity of thematic announces.
 */
package net.jalvivia.android.app.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

interface ThematicAnnounceParser {
    fun parse(member: Member): AnnounceEntity
}

package net.jalvivia.android.common.profile.full.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Reads a member's pictures for the full profile.
 */
interface FullProfilePicturesParser {
    fun parse(member: Member): ProfilePicturesEntity
}

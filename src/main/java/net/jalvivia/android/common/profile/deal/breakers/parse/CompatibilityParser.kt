package net.jalvivia.android.common.profile.deal.breakers.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Reads the criteria a member shares with the viewer ([memberMe]).
 */
interface CompatibilityParser {
    fun parse(member: Member, memberMe: Member): CompatibilityEntity
}

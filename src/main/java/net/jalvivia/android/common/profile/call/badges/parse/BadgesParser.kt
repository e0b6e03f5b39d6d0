package net.jalvivia.android.common.profile.call.badges.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Reads a member's call badges.
 */
interface BadgesParser {
    fun parse(member: Member): ProfileCallBadgesEntity
}

/*
 * Builds a call-badges entity from a Member from the first badge typed "videocall" and the first
 * typed "audiocall"; a null badge list or an absent type gives false, and a null nickname throws
 * IllegalArgumentException.
 */
package net.jalvivia.android.common.profile.call.badges.parse

import net.jalvivia.android.api.xl.models.apixl.members.CallBadge
import net.jalvivia.android.api.xl.models.apixl.members.Member

class MemberBadgesParser : BadgesParser {

    override fun parse(member: Member): ProfileCallBadgesEntity {
        return ProfileCallBadgesEntity(
            videoCallActivated = member.callBadges?.firstOrNull { it.type == "videocall" }?.activated ?: false,
            audioCallActivated = member.callBadges?.firstOrNull { it.type == "audiocall" }?.activated ?: false,
            nickname = requireNotNull(member.nickname)
        )
    }
}
